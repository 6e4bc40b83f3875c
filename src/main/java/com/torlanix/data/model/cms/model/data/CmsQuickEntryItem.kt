/*
 * Holds one quick-entry tile's title, picture and its size, link, and preset-image flag.
 */
package com.torlanix.data.model.cms.model.data

data class CmsQuickEntryItem(
    val itemKey: String,
    val title: String,
    val pictureUrl: String,
    val pictureWidth: Int,
    val pictureHeight: Int,
    val linkUrl: String,
    val isPresetImage: Boolean
)
