/*
 * Holds three strings, textItem, picItem and picTextItem, behind plain getters and setters; each
 * is null until set.
 */
package com.obdetia.americanread.model.bean;

public class GameTouchBeanItem extends BaseResponse {
    /**
     * No setter checks its input, so null or empty values are stored exactly as given.
     */
    private String textItem;
    private String picItem;
    private String picTextItem;

    public String getTextItem() {
        return textItem;
    }

    public void setTextItem(String textItem) {
        this.textItem = textItem;
    }

    public String getPicItem() {
        return picItem;
    }

    public void setPicItem(String picItem) {
        this.picItem = picItem;
    }

    public String getPicTextItem() {
        return picTextItem;
    }

    public void setPicTextItem(String picTextItem) {
        this.picTextItem = picTextItem;
    }
}
