package com.torlanix.data.model.customui.screen.page.section

/**
 * An image of the top bar; [widthHeightRatio] is its width over its height (null draws it 2:1).
 */
data class CustomUITopBarImageData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
    val imageUrl: String = "",
    val widthHeightRatio: Float? = null,
) : CustomUISectionWrapper()
