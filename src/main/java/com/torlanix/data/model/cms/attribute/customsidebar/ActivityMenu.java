package com.torlanix.data.model.cms.attribute.customsidebar;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The activity section of the sidebar: its title and the caption shown under it.
 */
public class ActivityMenu {
    @Expose
    @SerializedName("title")
    private String mTitle;
    @Expose
    @SerializedName("caption")
    private String mCaption;

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Nullable
    public String getCaption() {
        return mCaption;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }
}
