/*
 * Represents one blog article entry in a CMS module: its texts, link, media type, item key and
 * position, with image info and video info objects attached. It cannot change after construction.
 * Values come only from the nested Builder, whose build passes itself to a private constructor
 * that copies each field through the builder's static accessors. The flags and the index use boxed
 * types, so null stands for a value never supplied.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsBlogItem {

    public String getArticleIntro() {
        return articleIntro;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public CmsBlogImageInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Boxed, so it is null when the builder never set it, and unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer getItemIndex() {
        return itemIndex;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getTagText() {
        return tagText;
    }

    public CmsBlogVideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * May return null, so a caller writing if (item.isEnableArticleIntro()) throws
     * NullPointerException when the flag was never set; Boolean.TRUE.equals(...) treats an unset
     * flag as off.
     */
    public Boolean isEnableArticleIntro() {
        return isEnableArticleIntro;
    }

    /**
     * Follows the same null rule as isEnableArticleIntro; null, false and true are three distinct
     * states here.
     */
    public Boolean isEnableTag() {
        return isEnableTag;
    }

    private String articleIntro;
    private String articleTitle;
    private CmsBlogImageInfo imageInfo;
    private Boolean isEnableArticleIntro;
    private Boolean isEnableTag;
    private Integer itemIndex;
    private String itemKey;
    private String linkUrl;
    private String mediaType;
    private String tagText;
    private CmsBlogVideoInfo videoInfo;

    /**
     * Assignment order does not matter, since each line reads a separate builder field. Nothing is
     * checked, so an item with neither image info nor video info builds fine.
     */
    private CmsBlogItem(Builder builder) {
        articleIntro = Builder.getArticleIntro2(builder);
        articleTitle = Builder.getArticleTitle2(builder);
        isEnableArticleIntro = Builder.getEnableArticleIntro(builder);
        videoInfo = Builder.getVideoInfo2(builder);
        itemIndex = Builder.getItemIndex3(builder);
        linkUrl = Builder.getLinkUrl2(builder);
        mediaType = Builder.getMediaType2(builder);
        isEnableTag = Builder.getEnableTag(builder);
        tagText = Builder.getTagText2(builder);
        itemKey = Builder.getItemKey2(builder);
        imageInfo = Builder.getImageInfo2(builder);
    }

    /**
     * Setters may be called in any order and any number of times, and the last value wins; one
     * builder can build several items that share the same image and video objects.
     */
    public static final class Builder {
        private String articleIntro;
        private String articleTitle;
        private CmsBlogImageInfo imageInfo;
        private Boolean isEnableArticleIntro;
        private Boolean isEnableTag;
        private Integer itemIndex;
        private String itemKey;
        private String linkUrl;
        private String mediaType;
        private String tagText;
        private CmsBlogVideoInfo videoInfo;

        public Builder() {
        }

        public static String getArticleIntro2(Builder instance) {
            return instance.articleIntro;
        }

        public static String getArticleTitle2(Builder instance) {
            return instance.articleTitle;
        }

        public static CmsBlogImageInfo getImageInfo2(Builder instance) {
            return instance.imageInfo;
        }

        public static Boolean getEnableArticleIntro(Builder instance) {
            return instance.isEnableArticleIntro;
        }

        public static Boolean getEnableTag(Builder instance) {
            return instance.isEnableTag;
        }

        public static Integer getItemIndex3(Builder instance) {
            return instance.itemIndex;
        }

        public static String getItemKey2(Builder instance) {
            return instance.itemKey;
        }

        public static String getLinkUrl2(Builder instance) {
            return instance.linkUrl;
        }

        public static String getMediaType2(Builder instance) {
            return instance.mediaType;
        }

        public static String getTagText2(Builder instance) {
            return instance.tagText;
        }

        public static CmsBlogVideoInfo getVideoInfo2(Builder instance) {
            return instance.videoInfo;
        }

        public Builder articleIntro(String val) {
            articleIntro = val;
            return this;
        }

        public Builder articleTitle(String val) {
            articleTitle = val;
            return this;
        }

        public CmsBlogItem build() {
            return new CmsBlogItem(this);
        }

        public Builder imageInfo(CmsBlogImageInfo val) {
            imageInfo = val;
            return this;
        }

        /**
         * Accepts null, which puts the flag back in the unset state.
         */
        public Builder isEnableArticleIntro(Boolean val) {
            isEnableArticleIntro = val;
            return this;
        }

        public Builder isEnableTag(Boolean val) {
            isEnableTag = val;
            return this;
        }

        /**
         * Takes an Integer, so null is allowed and passes through to getItemIndex unchanged.
         */
        public Builder itemIndex(Integer val) {
            itemIndex = val;
            return this;
        }

        public Builder itemKey(String val) {
            itemKey = val;
            return this;
        }

        public Builder linkUrl(String val) {
            linkUrl = val;
            return this;
        }

        public Builder mediaType(String val) {
            mediaType = val;
            return this;
        }

        public Builder tagText(String val) {
            tagText = val;
            return this;
        }

        /**
         * Stored by reference; the item does not copy the video info.
         */
        public Builder videoInfo(CmsBlogVideoInfo val) {
            videoInfo = val;
            return this;
        }
    }
}
