package com.torlanix.data.model.customui.screen.page.section

/**
 * The shop logo section; a blank [customShopLogoUrl] shows the app's own logo.
 */
data class CustomUIShopLogoData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
    val customShopLogoUrl: String = "",
) : CustomUISectionWrapper()
