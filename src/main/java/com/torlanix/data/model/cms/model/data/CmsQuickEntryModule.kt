/*
 * Bundles quick-entry items with the layout they share: title, colors, item-title visibility, row
 * and column counts, spacing and paging flag.
 */
package com.torlanix.data.model.cms.model.data

data class CmsQuickEntryModule(
    val title: CmsTitle,
    val backgroundColor: String,
    val textColor: String,
    val isShowItemTitle: Boolean,
    val row: Int,
    val column: Int,
    val quickEntryItems: List<CmsQuickEntryItem>,
    val cmsSpaceInfo: CmsSpaceInfo,
    val isPagingEnable: Boolean
)
