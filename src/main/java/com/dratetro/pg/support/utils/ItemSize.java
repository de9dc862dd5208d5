/*
 * Holds a width, a height, a type string and a list item id. The constructor's scheduleItemID
 * becomes the value returned by getListItemID, and that id is the only field that can change after
 * construction.
 */
package com.dratetro.pg.support.utils;

public class ItemSize {
    private int mWidth;
    private int mHeight;
    private String mType;
    private int mListItemID;

    public ItemSize(int width, int height, String type, int scheduleItemID) {
        mWidth = width;
        mHeight = height;
        mType = type;
        mListItemID = scheduleItemID;
    }

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public int getListItemID() {
        return mListItemID;
    }

    public void setListItemID(int mListItemID) {
        this.mListItemID = mListItemID;
    }

    public String getItemType() {
        return mType;
    }
}
