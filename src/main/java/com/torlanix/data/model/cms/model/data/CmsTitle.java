package com.torlanix.data.model.cms.model.data;

import androidx.annotation.Nullable;

/**
 * The title above a CMS module: its text, whether the shop turned it on, whether the module hides
 * it (e.g. a banner with nothing to show), its text style and spacing. Built with {@link Builder};
 * a builder left at its defaults gives an empty, turned-off, shown title.
 */
public final class CmsTitle {

    @Nullable
    private final String title;
    private final boolean isTurnOn;
    private final boolean isHide;
    private final boolean isBuildIn;
    @Nullable
    private final CmsTitleTextStyle textStyle;
    @Nullable
    private final CmsSpaceInfo cmsSpaceInfo;

    private CmsTitle(Builder builder) {
        this.title = builder.title;
        this.isTurnOn = builder.isTurnOn;
        this.isHide = builder.isHide;
        this.isBuildIn = builder.isBuildIn;
        this.textStyle = builder.textStyle;
        this.cmsSpaceInfo = builder.cmsSpaceInfo;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public boolean isTurnOn() {
        return isTurnOn;
    }

    public boolean isHide() {
        return isHide;
    }

    /**
     * Whether the module draws this title itself, so no separate title row is needed.
     */
    public boolean isBuildIn() {
        return isBuildIn;
    }

    @Nullable
    public CmsTitleTextStyle getTextStyle() {
        return textStyle;
    }

    @Nullable
    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }

    public static final class Builder {
        @Nullable
        private String title;
        private boolean isTurnOn;
        private boolean isHide;
        private boolean isBuildIn;
        @Nullable
        private CmsTitleTextStyle textStyle;
        @Nullable
        private CmsSpaceInfo cmsSpaceInfo;

        public Builder title(@Nullable String title) {
            this.title = title;
            return this;
        }

        /**
         * A missing flag counts as off.
         */
        public Builder isTurnOn(@Nullable Boolean isTurnOn) {
            this.isTurnOn = isTurnOn != null && isTurnOn;
            return this;
        }

        /**
         * A missing flag counts as shown.
         */
        public Builder isHide(@Nullable Boolean isHide) {
            this.isHide = isHide != null && isHide;
            return this;
        }

        /**
         * A missing flag counts as a separate title.
         */
        public Builder isBuildIn(@Nullable Boolean isBuildIn) {
            this.isBuildIn = isBuildIn != null && isBuildIn;
            return this;
        }

        public Builder textStyle(@Nullable CmsTitleTextStyle textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        public Builder cmsSpaceInfo(@Nullable CmsSpaceInfo cmsSpaceInfo) {
            this.cmsSpaceInfo = cmsSpaceInfo;
            return this;
        }

        public CmsTitle build() {
            return new CmsTitle(this);
        }
    }
}
