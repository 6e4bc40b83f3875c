package com.torlanix.data.model.customui.screen.page

/**
 * The look of a whole page; [backgroundColor] is a color string such as "#FFFFFF" (null keeps the
 * default background).
 */
data class PageAttribute(
    val backgroundColor: String? = null,
)
