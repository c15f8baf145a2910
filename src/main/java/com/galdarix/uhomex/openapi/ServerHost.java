package com.galdarix.uhomex.openapi;

/**
 * Points the server URLs at another host: with the system property "server.host" set (e.g.
 * "http://127.0.0.1"), scheme and host of a URL are replaced by it and port and path stay, so
 * "https://api.vendor.example:6503/openapi/v2/" becomes "http://127.0.0.1:6503/openapi/v2/".
 * Unset or empty, URLs stay as they are.
 */
public class ServerHost {

    public static final String PROPERTY = "server.host";

    public static String swap(String url) {
        String host = System.getProperty(PROPERTY);
        int start = url.indexOf("://");
        if (host == null || host.isEmpty() || start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && url.charAt(end) != ':' && url.charAt(end) != '/') {
            end++;
        }
        return host + url.substring(end);
    }
}
