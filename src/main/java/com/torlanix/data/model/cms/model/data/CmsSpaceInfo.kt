/*
 * Immutable spacing and background settings for a CMS module. Every field has a default, so an
 * instance can be built with no arguments. Its string settings take the companion's constant
 * values.
 */
package com.torlanix.data.model.cms.model.data

data class CmsSpaceInfo(
    val spacingSetting: String = SPACE_SETTING_TYPE_DEFAULT,
    val backgroundColor: String = "#FFFFFF",
    val backgroundType: String = BACKGROUND_TYPE_COLOR,
    val backgroundImage: CmsBackgroundImage? = null,
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingRight: Int? = null,
    val paddingLeft: Int? = null
) {

    /**
     * The defaults for spacingSetting and backgroundType reuse these constants, so editing one
     * changes what an omitted argument means.
     */
    companion object {
        /**
         * Padding defaults are in dp and held as Float. Nothing in this class applies them to the
         * nullable padding fields.
         */
        const val DEFAULT_HORIZONTAL_PADDING_DP = 10.0f
        const val DEFAULT_VERTICAL_PADDING_DP = 5.0f
        const val DEFAULT_TITLE_TOP_PADDING_DP = 20.0f
        const val DEFAULT_BUY_AGAIN_MODULE_HORIZONTAL_PADDING_DP = 0.0f

        const val SPACE_SETTING_TYPE_CUSTOM = "custom"
        const val SPACE_SETTING_TYPE_DEFAULT = "default"

        const val BACKGROUND_TYPE_IMAGE = "image"
        const val BACKGROUND_TYPE_COLOR = "color"
    }
}
