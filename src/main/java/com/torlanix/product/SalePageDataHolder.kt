/*
 * Bundles everything loaded for one sale page into a single value. This covers product info,
 * additional and hot-list data, layout template strings, real-time data with a stock count,
 * brands, listing info and add-ons.
 */
package com.torlanix.product

import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SpecChartViewData
import app.salepage.SalePageAdditionalInfo
import app.salepage.SalePageHotList
import app.salepage.SalePageWelneRexData
import sale.page.info.RelatedBrandInfo
import sale.page.info.SalePageListingAdditionalInfo

/**
 * Only the regular order, WelneRex data and spec chart may be null. The properties are read-only,
 * but layoutTemplateDataList is a mutable ArrayList, so its contents can still change.
 */
data class SalePageDataHolder(
    val salePageV2Info: SalePageV2Info,
    val salePageAdditionalInfo: SalePageAdditionalInfo,
    val salePageHotList: SalePageHotList,
    val layoutTemplateDataList: java.util.ArrayList<String>,
    val salePageRealTimeData: SalePageRealTimeData,
    val stockQty: Int,
    val salePageRegularOrder: SalePageRegularOrder?,
    val salePageWelneRex: SalePageWelneRexData?,
    val salePageRelatedBrands: List<RelatedBrandInfo>,
    val salePageListingAdditionalInfo: SalePageListingAdditionalInfo,
    val specChartViewData: SpecChartViewData?,
    val addOnsInfo: SalePageAddOnsInfo,
)
