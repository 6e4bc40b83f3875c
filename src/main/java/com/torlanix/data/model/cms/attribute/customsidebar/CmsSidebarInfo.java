/*
 * Maps a CMS sidebar response onto nested classes through Gson annotations. The top level holds an
 * expire time, page metadata and a construct whose header list carries Attributes for each module.
 * Attributes hold the menu switches and menus. Its switch getters and its activity-menu getter
 * create and store a default object when none was read, so callers can read isTurnOn without a
 * null check. getConstruct and getCustomLinkListMenu can still return null.
 */
package com.torlanix.data.model.cms.attribute.customsidebar;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmsSidebarInfo {
    @Nullable
    public Construct getConstruct() {
        return mConstruct;
    }

    public static class Construct {
        @Nullable
        public List<Header> getHeader() {
            return mHeader;
        }

        @Expose
        @SerializedName("header")
        private List<Header> mHeader;
    }

    public static class Header {
        public Attributes getAttributes() {
            return mAttributes;
        }

        @Expose
        @SerializedName("id")
        private String mId;
        @Expose
        @SerializedName("moduleKey")
        private String mModuleKey;
        @Expose
        @SerializedName("moduleIndex")
        private int mModuleIndex;
        @Expose
        @SerializedName("groupId")
        private String mGroupId;
        @Expose
        @SerializedName("attributes")
        private Attributes mAttributes;
    }

    public static class Attributes {
        @Nullable
        public CustomLinkListMenuSwitch getCustomLinkListMenuSwitch() {
            // Never returns null: on the first call with no value, it stores a new switch whose
            // isTurnOn is false, and later calls return that same object.
            if (mCustomLinkListMenuSwitch == null) {
                return mCustomLinkListMenuSwitch = new CustomLinkListMenuSwitch();
            }
            return mCustomLinkListMenuSwitch;
        }

        @Nullable
        public CustomMenu getCustomLinkListMenu() {
            return mCustomLinkListMenu;
        }

        public void setCustomLinkListMenu(CustomMenu customLinkListMenu) {
            mCustomLinkListMenu = customLinkListMenu;
        }

        public void setActivityMenu(ActivityMenu activityMenu) {
            mActivityMenu = activityMenu;
        }

        @Nullable
        public CategoryMenuSwitch getCategoryMenuSwitch() {
            // Uses the same lazy default as the other switch getters, but a fresh
            // CategoryMenuSwitch starts with isTurnOn true, so a missing switch reads as on.
            if (mCategoryMenuSwitch == null) {
                return mCategoryMenuSwitch = new CategoryMenuSwitch();
            }

            return mCategoryMenuSwitch;
        }

        public ActivityMenu getActivityMenu() {
            // Creates and keeps an empty ActivityMenu when none was read or set, so this getter
            // never returns null; calling setActivityMenu(null) sends the next call down this path
            // again.
            if (mActivityMenu == null) {
                return mActivityMenu = new ActivityMenu();
            }

            return mActivityMenu;
        }

        @Nullable
        public ActivityMenuSwitch getActivityMenuSwitch() {
            // A missing activity switch also defaults to on, unlike the custom link switch.
            if (mActivityMenuSwitch == null) {
                return mActivityMenuSwitch = new ActivityMenuSwitch();
            }

            return mActivityMenuSwitch;
        }

        @Expose
        @SerializedName("activityMenuSwitch")
        private ActivityMenuSwitch mActivityMenuSwitch;
        @Expose
        @SerializedName("activityMenu")
        private ActivityMenu mActivityMenu;
        @Expose
        @SerializedName("customLinkListMenuSwitch")
        private CustomLinkListMenuSwitch mCustomLinkListMenuSwitch;
        @Expose
        @SerializedName("categoryMenuSwitch")
        private CategoryMenuSwitch mCategoryMenuSwitch;
        @Expose
        @SerializedName("customLinkListMenu")
        private CustomMenu mCustomLinkListMenu;
        @Expose
        @SerializedName("headerStyle")
        private HeaderStyle mHeaderStyle;
        @Expose
        @SerializedName("isFirstView")
        private boolean mIsFirstView;
    }

    public static class HeaderStyle {
        @Expose
        @SerializedName("backgroundStyle")
        private String mBackgroundStyle;

        /**
         * With a private constructor, outside code cannot create one, so instances come only
         * through reflection such as Gson deserialization.
         */
        private HeaderStyle() {
        }
    }

    public static class CustomLinkListMenuSwitch {
        @Expose
        public boolean isTurnOn;
    }

    public static class CategoryMenuSwitch {
        @Expose
        public boolean isTurnOn = true;
    }

    public static class ActivityMenuSwitch {
        @Expose
        public boolean isTurnOn = true;
    }

    public static class CustomLinkListMenu {
        @Expose
        @SerializedName("itemKey")
        private String mItemKey;
        @Expose
        @SerializedName("itemIndex")
        private int mItemIndex;
        @Expose
        @SerializedName("linkUrl")
        private String mLinkUrl;
        @Expose
        @SerializedName("text")
        private String mText;
        @Expose
        @SerializedName("urlType")
        private String mUrlType;

        private CustomLinkListMenu() {
        }
    }

    public static class PageMetaData {
        @Expose
        @SerializedName("openGraph")
        private OpenGraph mOpenGraph;

        private PageMetaData() {
        }
    }

    /**
     * Has no fields, so an openGraph object in the JSON is read as an empty instance and its keys
     * are skipped.
     */
    public static class OpenGraph {

        private OpenGraph() {
        }
    }

    public String getExpireTime() {
        // Returns the raw string found under expireTime; no parsing happens here.
        return mExpireTime;
    }

    public PageMetaData getPageMetaData() {
        return mPageMetaData;
    }

    @Expose
    @SerializedName("expireTime")
    private String mExpireTime;

    @Expose
    @SerializedName("construct")
    private Construct mConstruct;

    @Expose
    @SerializedName("pageMetaData")
    private PageMetaData mPageMetaData;
}
