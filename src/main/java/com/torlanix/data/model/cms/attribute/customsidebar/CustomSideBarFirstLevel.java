package com.torlanix.data.model.cms.attribute.customsidebar;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One custom link of the sidebar: its text, its link and, for a parent row, the links under it.
 */
public class CustomSideBarFirstLevel {
    @Expose
    @SerializedName("text")
    private String mText;
    @Expose
    @SerializedName("linkUrl")
    private String mLinkUrl;
    @Expose
    @SerializedName("childList")
    private ArrayList<CustomSideBarFirstLevel> mChildList;

    @Nullable
    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    @Nullable
    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    /** Null for a leaf row. */
    @Nullable
    public ArrayList<CustomSideBarFirstLevel> getChildList() {
        return mChildList;
    }

    public void setChildList(ArrayList<CustomSideBarFirstLevel> childList) {
        mChildList = childList;
    }
}
