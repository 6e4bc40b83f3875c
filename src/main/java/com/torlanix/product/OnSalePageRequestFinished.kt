/*
 * Immutable data class that gathers everything loaded for one sale page, from the SalePageWrapper
 * itself to reviews, stock, brands, add-ons, bundle entries and IxroRix cards. As a data class it
 * has value equality and copy, so a consumer can replace one part and keep the rest. Only
 * smartTagInfo, regularOrder and specChartViewData may be null. Every list must be supplied but
 * may be empty, and stockQty is a plain Int with no range check here.
 */
package com.torlanix.product

import androidx.compose.runtime.internal.StabilityInferred
import app.salepage.SalePageAdditionalInfo
import app.salepage.SalePageHotList
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.BundleInfoData
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import sale.page.info.RelatedBrandInfo
import sale.page.info.SalePageListingAdditionalInfo
import ixrorix.IxroRixCardData

@StabilityInferred(parameters = 0)
data class OnSalePageRequestFinished(
    val salePageWrapper: SalePageWrapper,
    val layoutTemplateTitles: List<String>,
    val salePageHotList: SalePageHotList,
    val ixroRixRelatedWorks: List<IxroRixCardData>,
    val smartTagInfo: SalePageSmartTagData?,
    val salePageReviewPreview: SalePageReviewPreview,
    val additionalInfo: SalePageAdditionalInfo,
    val stockQty: Int,
    val regularOrder: SalePageRegularOrder?,
    val welneRexList: List<WelneRex>,
    val relatedBrandList: List<RelatedBrandInfo>,
    val memberCollectionIds: List<String>,
    val salePageListingAdditionalInfo: SalePageListingAdditionalInfo,
    val specChartViewData: SpecChartViewData?,
    val addOnsInfo: SalePageAddOnsInfo,
    val ixroRixCoordinateItems: List<IxroRixCardData>,
    val bundleInfoData: List<BundleInfoData>,
)
