/*
 * Pairs IxroRix related works with optional smart-tag data, and the defaults let it be built with
 * no works and no tag.
 */
package com.torlanix.product

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.salepage.SalePageSmartTagData
import ixrorix.IxroRixCardData

@StabilityInferred(parameters = 0)
data class SalePageThirdPartyInfo(
    val ixroRixRelatedWorks: List<IxroRixCardData> = emptyList(),
    val smartTagInfo: SalePageSmartTagData? = null,
)
