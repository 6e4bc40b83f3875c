package com.torlanix.data.model.cms.attribute.customsidebar;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The custom link list of the sidebar: the title shown above it and its first-level links.
 */
public class CustomMenu {
    @Expose
    @SerializedName("title")
    private Title mTitle = new Title();
    @Expose
    @SerializedName("customLinkList")
    private ArrayList<CustomSideBarFirstLevel> mCustomSideBarFirstLevel;

    /** Never null: a new menu starts with an empty title. */
    public Title getTitle() {
        if (mTitle == null) {
            mTitle = new Title();
        }
        return mTitle;
    }

    @Nullable
    public ArrayList<CustomSideBarFirstLevel> getCustomSideBarFirstLevel() {
        return mCustomSideBarFirstLevel;
    }

    public void setCustomSideBarFirstLevel(ArrayList<CustomSideBarFirstLevel> customSideBarFirstLevel) {
        mCustomSideBarFirstLevel = customSideBarFirstLevel;
    }

    public static class Title {
        @Expose
        @SerializedName("text")
        private String mText;

        @Nullable
        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }
    }
}
