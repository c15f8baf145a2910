package com.galdarix.uhome.gaswaterheater.mvvm.bind.wifi;

/**
 * A Wi-Fi network found nearby: its SSID and signal level (dBm). Sorting puts the strongest signal
 * first.
 */
public class WiFiInfo implements Comparable<WiFiInfo> {
    private String ssid;
    private int level;

    public WiFiInfo() {
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int compareTo(WiFiInfo another) {
        return another.level < level ? -1 : (another.level == level ? 0 : 1);
    }
}
