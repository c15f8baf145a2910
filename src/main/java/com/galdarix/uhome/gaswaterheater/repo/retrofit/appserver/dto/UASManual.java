package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

/**
 * Manual or introduction page URL.
 */
public class UASManual {
    private String url;

    public String getUrl() {
        return url;
    }
}
