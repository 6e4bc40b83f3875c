/*
 * Immutable model that pairs a search module's title and spacing with its search item.
 */
package com.torlanix.data.model.cms.model.data

data class CmsSearchModule(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val searchItem: CmsSearchItem
)
