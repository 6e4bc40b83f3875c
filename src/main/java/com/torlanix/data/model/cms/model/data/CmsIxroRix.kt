/*
 * Immutable model that groups a CMS module's title, card items, footer text, brand strings, module
 * key and spacing.
 */
package com.torlanix.data.model.cms.model.data

import ixrorix.IxroRixCardData

data class CmsIxroRix(
    val title: CmsTitle,
    val ixroRixItemList: List<IxroRixCardData>,
    val footerText: String,
    val brandData: List<String>,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo
)
