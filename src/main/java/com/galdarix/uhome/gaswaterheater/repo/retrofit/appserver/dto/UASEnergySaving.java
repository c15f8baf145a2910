/*
 * Read-only holder for three saving figures kept as text, so a caller doing arithmetic must parse
 * each one and handle null.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

/**
 * Yearly saving by usage level (number strings).
 */
public class UASEnergySaving {
    private String low;
    private String normal;
    private String high;

    public String getLow() {
        return low;
    }

    public String getNormal() {
        return normal;
    }

    public String getHigh() {
        return high;
    }
}
