/*
 * Plain data holder for an int image id and a text string, each read and written through getters
 * and setters with no checks.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.model;

public class ServiceMenuItem {
    private int imgId;
    private String textItem;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTextItem() {
        return textItem;
    }

    public void setTextItem(String textItem) {
        this.textItem = textItem;
    }
}
