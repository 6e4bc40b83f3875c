/*
 * Holds a blog item's image data: a material key, a CmsMobileImageInfo object and a mobile image
 * URL. The data is set once through the nested Builder, whose build passes itself to a private
 * constructor that copies the three values, and after that only getters exist.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsBlogImageInfo {

    public String getImageUrlMobile() {
        return imageUrlMobile;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    public CmsMobileImageInfo getMobileImageInfo() {
        return mobileImageInfo;
    }

    private String materialKey;
    private CmsMobileImageInfo mobileImageInfo;
    private String imageUrlMobile;

    /**
     * The mobile info object is stored by reference, so changes made to it after build are visible
     * here.
     */
    private CmsBlogImageInfo(Builder builder) {
        materialKey = Builder.getMaterialKey2(builder);
        mobileImageInfo = Builder.getMobileImageInfo2(builder);
        imageUrlMobile = Builder.getImageUrlMobile2(builder);
    }

    public static final class Builder {
        private String materialKey;
        private CmsMobileImageInfo mobileImageInfo;
        private String imageUrlMobile;

        /**
         * Every field starts null, so build works without any setter and yields an object whose
         * getters all return null.
         */
        public Builder() {
        }

        public static String getImageUrlMobile2(Builder instance) {
            return instance.imageUrlMobile;
        }

        public static String getMaterialKey2(Builder instance) {
            return instance.materialKey;
        }

        public static CmsMobileImageInfo getMobileImageInfo2(Builder instance) {
            return instance.mobileImageInfo;
        }

        public CmsBlogImageInfo build() {
            return new CmsBlogImageInfo(this);
        }

        public Builder imageUrlMobile(String val) {
            imageUrlMobile = val;
            return this;
        }

        public Builder materialKey(String val) {
            materialKey = val;
            return this;
        }

        public Builder mobileImageInfo(CmsMobileImageInfo val) {
            mobileImageInfo = val;
            return this;
        }
    }
}
