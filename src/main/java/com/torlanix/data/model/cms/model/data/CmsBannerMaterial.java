/*
 * Describes one banner or header image in a CMS module, along with Android string resource ids
 * used to build the analytics (GA) action, category and label texts. The nested Builder collects
 * the values, and build hands it to a private constructor that copies each one through static
 * accessors. The GA getters switch on materialId against the code constants here, so header
 * materials, the first banner and all other materials produce texts of different shapes.
 */
package com.torlanix.data.model.cms.model.data;

import android.content.Context;

import androidx.annotation.NonNull;

public class CmsBannerMaterial {

    /**
     * Material ids compared in getGaAction and getGaLabel. The two Brand ids mark header
     * materials, and among the banner ids only Banner001 gets its own branch.
     */
    public static final String CMS_HEADERA = "Brand001";
    public static final String CMS_HEADERB = "Brand002";
    public static final String CMS_BANNERA = "Banner001";
    public static final String CMS_BANNERB = "Banner002";
    public static final String CMS_BANNERC = "Banner003";
    public static final String CMS_BANNERD = "Banner004";
    public static final String CMS_BANNERE = "Banner005";
    public static final String CMS_BANNERF = "Banner006";

    private int mImgWidth;
    private int mImgHeight;
    private String mImgUrl;
    private String mNaviTargetUrl;
    private int itemIndex;
    private String materialId;
    private String moduleKey;
    // GA
    private String title;
    /**
     * Boxed resource ids, where null means not set. strCarousel and strStatic are alternatives for
     * header materials, and each non-null value must name a string resource.
     */
    private Integer strCarousel;
    private Integer strCategory;
    private Integer strAction;
    private Integer strStatic;
    private Integer strLabel;
    private String altText;

    private boolean isPresetImage;

    public String getAltText() {
        return altText;
    }

    /**
     * materialId must be non-null, since a switch on a null String throws NullPointerException.
     * strAction must also be set, because it is unboxed to an int. Each branch fills the action
     * format with materialId and a suffix, and the position in the suffix is one-based.
     */
    public String getGaAction(Context context) {
        switch (materialId) {
            case CMS_HEADERA:
            case CMS_HEADERB:
                // For a header, the suffix is "_" plus the carousel string, or the static string
                // when strCarousel is null, then itemIndex + 1; for example, itemIndex 0 gives "_"
                // + that text + "1".
                return context.getString(strAction, materialId,
                        "_" + context.getString(strCarousel == null ? strStatic : strCarousel) +
                                (itemIndex + 1));
            case CMS_BANNERA:
                // Banner001 passes an empty suffix, so no position is added.
                return context.getString(strAction, materialId, "");
            default:
                // Any other id gets "_" plus the one-based index; for example, Banner003 with
                // itemIndex 2 gives the format args "Banner003" and "_3".
                return context.getString(strAction, materialId, "_" + (itemIndex + 1));
        }
    }

    public String getGaCategory(Context context) {
        // strCategory must be non-null, because it is unboxed to the resource id.
        return context.getString(strCategory);
    }

    /**
     * Headers use the fixed label resource, and every other material builds its label from the
     * module key and the title; the same null rule for materialId applies as in getGaAction.
     */
    public String getGaLabel(Context context) {
        switch (materialId) {
            case CMS_HEADERA:
            case CMS_HEADERB:
                return context.getString(strLabel);
            default:
                // For example, moduleKey "m1" with title "Sale" gives "(m1)Sale", and a null title
                // gives "(m1)" rather than "(m1)null".
                return "(" + moduleKey + ")" + (title == null ? "" : title);
        }
    }

    public int getImgHeight() {
        return mImgHeight;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getImgWidth() {
        return mImgWidth;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getNaviTargetUrl() {
        return mNaviTargetUrl;
    }

    /**
     * Null when no carousel string was given, in which case getGaAction uses strStatic.
     */
    public Integer getStrCarousel() {
        return strCarousel;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPresetImage() {
        return isPresetImage;
    }

    /**
     * Copies every builder field; values never set stay 0, false or null.
     */
    private CmsBannerMaterial(Builder builder) {
        mImgWidth = Builder.getImgWidth2(builder);
        mImgHeight = Builder.getImgHeight2(builder);
        mImgUrl = Builder.getImgUrl2(builder);
        mNaviTargetUrl = Builder.getNaviTargetUrl2(builder);
        itemIndex = Builder.getItemIndex2(builder);
        moduleKey = Builder.getModuleKey3(builder);
        title = Builder.getTitle2(builder);
        materialId = Builder.getMaterialId2(builder);
        strCarousel = Builder.getStrCarousel2(builder);
        strAction = Builder.getStrAction(builder);
        strCategory = Builder.getStrCategory(builder);
        strLabel = Builder.getStrLabel(builder);
        strStatic = Builder.getStrStatic(builder);
        altText = Builder.getAltText2(builder);
        isPresetImage = Builder.getPresetImage(builder);
    }

    public static final class Builder {
        private int mImgWidth;
        private int mImgHeight;
        private String mImgUrl;
        private String mNaviTargetUrl;
        private int itemIndex;
        private String materialId;
        private String moduleKey;
        // GA
        private String title;
        private Integer strCarousel;
        private Integer strCategory;
        private Integer strAction;
        private Integer strStatic;
        private Integer strLabel;
        private String altText;

        private boolean isPresetImage;

        public Builder() {
        }

        public static String getAltText2(Builder instance) {
            return instance.altText;
        }

        public static boolean getPresetImage(Builder instance) {
            return instance.isPresetImage;
        }

        public static int getItemIndex2(Builder instance) {
            return instance.itemIndex;
        }

        public static int getImgHeight2(Builder instance) {
            return instance.mImgHeight;
        }

        public static String getImgUrl2(Builder instance) {
            return instance.mImgUrl;
        }

        public static int getImgWidth2(Builder instance) {
            return instance.mImgWidth;
        }

        public static String getNaviTargetUrl2(Builder instance) {
            return instance.mNaviTargetUrl;
        }

        public static String getMaterialId2(Builder instance) {
            return instance.materialId;
        }

        public static String getModuleKey3(Builder instance) {
            return instance.moduleKey;
        }

        public static Integer getStrAction(Builder instance) {
            return instance.strAction;
        }

        public static Integer getStrCarousel2(Builder instance) {
            return instance.strCarousel;
        }

        public static Integer getStrCategory(Builder instance) {
            return instance.strCategory;
        }

        public static Integer getStrLabel(Builder instance) {
            return instance.strLabel;
        }

        public static Integer getStrStatic(Builder instance) {
            return instance.strStatic;
        }

        public static String getTitle2(Builder instance) {
            return instance.title;
        }


        public Builder altText(String val) {
            altText = val;
            return this;
        }

        public CmsBannerMaterial build() {
            return new CmsBannerMaterial(this);
        }

        public Builder imgHeight(int val) {
            mImgHeight = val;
            return this;
        }

        public Builder imgUrl(String val) {
            mImgUrl = val;
            return this;
        }

        public Builder imgWidth(int val) {
            mImgWidth = val;
            return this;
        }

        @NonNull
        public Builder isPresetImage(boolean presetImage) {
            isPresetImage = presetImage;
            return this;
        }

        /**
         * Zero-based; the GA action and default suffix show it plus one.
         */
        public Builder itemIndex(int val) {
            itemIndex = val;
            return this;
        }

        /**
         * Accepts a value but stores nothing, so it changes nothing in the built object; it only
         * returns the builder so the chain can continue.
         */
        @Deprecated
        public Builder layoutType(String val) {
            return this;
        }

        public Builder materialId(String val) {
            materialId = val;
            return this;
        }

        public Builder moduleKey(String val) {
            moduleKey = val;
            return this;
        }

        public Builder naviTargetUrl(String val) {
            mNaviTargetUrl = val;
            return this;
        }

        public Builder strAction(Integer val) {
            strAction = val;
            return this;
        }

        /**
         * Leave this null to make header GA actions fall back to strStatic.
         */
        public Builder strCarousel(Integer val) {
            strCarousel = val;
            return this;
        }

        public Builder strCategory(Integer val) {
            strCategory = val;
            return this;
        }

        public Builder strLabel(Integer val) {
            strLabel = val;
            return this;
        }

        public Builder strStatic(Integer val) {
            strStatic = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }
    }


}
