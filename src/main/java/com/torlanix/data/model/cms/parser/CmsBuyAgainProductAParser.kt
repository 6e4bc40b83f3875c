/*
 * Converts a buy-again module and its list of purchased products into one ProductSection tagged
 * BuyAgainProductA. Spacing is built first and reused by the title, and the response's title is
 * used only when at least one product is present. Each product is copied into a
 * ProductMeta.Builder and then moved field by field into a ProductMeta whose field names differ
 * from the source fields.
 */
package com.torlanix.data.model.cms.parser

import androidx.compose.runtime.internal.StabilityInferred
import buyagain.response.BuyAgainProductAAttributesResponse as BuyAgainAttributesResponse
import app.cms.module.CmsModuleItem
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import app.cms.product.ProductMeta
import app.cms.product.ProductSection

@StabilityInferred(parameters = 1)
internal class CmsBuyAgainProductAParser : ICmsDataParser<Any?, Any?, ProductSection> {

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<ProductSection>> {
        // The cast throws ClassCastException if the attributes are not a
        // BuyAgainProductAAttributesResponse.
        val attrs = response.attributes as BuyAgainAttributesResponse
        // Only the top and bottom paddings are copied; the left and right paddings keep the
        // CmsSpaceInfo defaults.
        val cmsSpaceInfo = attrs.spaceInfo.let {
            if (it != null) {
                CmsSpaceInfo(
                    spacingSetting = it.spacingSetting ?: "default",
                    backgroundColor = it.backgroundColor,
                    paddingTop = it.paddingTop,
                    paddingBottom = it.paddingBottom,
                )
            } else {
                CmsSpaceInfo()
            }
        }

        // The cast is unchecked, so a list with another element type fails only when the map reads
        // an element.
        @Suppress("UNCHECKED_CAST")
        val data = response.data as List<LatestPurchasedProduct.Product>?
        val purchasedProductCount = data?.size ?: 0
        // With no products the default title is used even when the response has a title; for
        // example, a null list gives a count of 0 and the default title.
        val cmsTitle = if (purchasedProductCount > 0) {
            attrs.title?.let {
                val titleTextStyle = CmsTitleTextStyle(
                    it.textStyle.heading,
                    it.textStyle.color,
                    it.textStyle.align,
                )
                val titleBuilder =
                    CmsTitle.Builder().title(it.text).isTurnOn(it.isTurnOn).textStyle(titleTextStyle)
                        .cmsSpaceInfo(cmsSpaceInfo)
                titleBuilder.build()
            } ?: CmsTitleDefaults.defaultTitle()
        } else {
            CmsTitleDefaults.defaultTitle()
        }

        val products = data?.map {
            val builder = ProductMeta.Builder()
            builder.salePageId = it.salePageId
            // When isDynamicPic is true the dynamic URL is used even if it is null; false or null
            // picks picUrl.
            builder.picUrl = if (it.isDynamicPic == true) it.dynamicPicUrl else it.picUrl
            builder.price = it.price
            builder.suggestPrice = it.suggestPrice
            builder.title = it.title
            builder.sellingQty = it.sellingQty
            builder.picList = it.picList
            builder.statusDef = it.statusDef
            builder.salePageCode = it.salePageCode
            // Only the start time's timeLong is kept, and it is null when there is no start time.
            builder.sellingStartDateTime = it.sellingStartDateTime?.timeLong
            builder.soldOutActionType = it.soldOutActionType
            // The values are stored under other names: unit holds the picture URL, sortOrder the
            // sale page id, minPrice the price, maxPrice the suggested price and count the selling
            // quantity. Code that reads these metas depends on this mapping.
            val meta = ProductMeta()
            meta.unit = builder.picUrl
            meta.sortOrder = builder.salePageId
            meta.minPrice = builder.price
            meta.maxPrice = builder.suggestPrice
            meta.title = builder.title
            meta.count = builder.sellingQty
            meta.tags = builder.picList
            meta.description = builder.statusDef
            meta.code = builder.salePageCode
            meta.timestamp = builder.sellingStartDateTime
            meta.type = builder.soldOutActionType
            // Metafields go straight from the product to the meta and do not pass through the
            // builder.
            meta.metaField = it.metafields
            meta
        } ?: emptyList()
        return listOf(
            CmsModuleWrapper(
                ProductSection(
                    title = cmsTitle,
                    products = products,
                    moduleKey = response.moduleKey ?: "",
                    cmsSpaceInfo = cmsSpaceInfo,
                ),
                CmsModuleEnum.BuyAgainProductA
            )
        )
    }
}
