/*
 * Finds this phone's MAC address by scanning network interfaces and formatting the first usable
 * hardware address as hex.
 */
package com.galdarix.uhome.gaswaterheater.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetWorkUtils {

    /**
     * MAC (12 hex digits, no colons) of the interface holding this phone's non-loopback IPv4
     * address, or "" when none is found.
     */
    public static String getMacFromIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // The first interface, in enumeration order, with a non-loopback IPv4 address
                    // and a non-null hardware address wins. An interface whose hardware address
                    // comes back null is skipped.
                    byte[] mac = nif.getHardwareAddress();
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4 && mac != null) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : mac) {
                            // Masking with 0xff keeps negative bytes to two digits: byte -1
                            // becomes FF.
                            sb.append(String.format("%02X", b & 0xff));
                        }
                        return sb.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
