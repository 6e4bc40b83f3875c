/*
 * Immutable snapshot of a sale page: closed and sold-out flags, selling window, title, picture and
 * SKU ids.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.gson.TorlanixDate

data class SalepageScope(
    val isClosed: Boolean,
    val isSoldout: Boolean,
    val picUrl: String?,
    val salepageId: Long?,
    val sellingStartDateTime: TorlanixDate?,
    val sellingEndDateTime: TorlanixDate?,
    val title: String?,
    val hasSku: Boolean,
    val skuInfo: List<SkuInfo>
)
