package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

/**
 * One run status entry: type "1" = run time, "2" = score.
 */
public class UASRunStatus {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
