/*
 * Device type descriptor with type, subtype, special code and type identifier strings; any field
 * left unset stays null.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

public class uDeviceType {
    private String type;
    private String subType;
    private String specialCode;
    private String typeIdentifier;

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public void setTypeIdentifier(String typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public String getTypeIdentifier() {
        return typeIdentifier;
    }
}
