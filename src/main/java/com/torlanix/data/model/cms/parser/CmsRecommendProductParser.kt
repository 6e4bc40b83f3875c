package com.torlanix.data.model.cms.parser

import androidx.compose.runtime.internal.StabilityInferred
import app.cms.recommend.CardScaleUtils
import app.cms.module.CmsModuleItem
import app.cms.product.ProductCardModule
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import buyagain.response.ProductAttributesResponse
import recommendation.RecommendationResult

@StabilityInferred(parameters = 0)
class CmsRecommendProductParser(
    val data: RecommendationResult = RecommendationResult(),
    val moduleType: CmsModuleEnum,
    val isLoading: Boolean = true,
) : ICmsDataParser<Any?, Any?, ProductCardModule> {

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<ProductCardModule>> =
        with(response) {
            val attributes = response.attributes as ProductAttributesResponse
            // Only top and bottom padding are copied here. Left and right keep CmsSpaceInfo's
            // defaults.
            val cmsSpaceInfo = attributes.spaceInfo?.let {
                CmsSpaceInfo(
                    spacingSetting = it.spacingSetting ?: "default",
                    backgroundColor = it.backgroundColor,
                    paddingTop = it.paddingTop,
                    paddingBottom = it.paddingBottom,
                )
            } ?: CmsSpaceInfo()
            // The this@ labels are required: inside with(response), a bare data would resolve to
            // response.data instead of this parser's results. The title is hidden only when
            // products are empty and loading has finished, so an empty list while loading keeps it
            // shown.
            val cmsTitleModel = attributes.title?.let {
                CmsTitle.Builder()
                    .title(it.text)
                    .isHide(this@CmsRecommendProductParser.data.products.isEmpty() && !this@CmsRecommendProductParser.isLoading)
                    .isTurnOn(it.isTurnOn)
                    .textStyle(CmsTitleTextStyle(it.textStyle.heading, it.textStyle.color, it.textStyle.align))
                    .cmsSpaceInfo(cmsSpaceInfo)
                    .build()
            } ?: CmsTitleDefaults.defaultTitle()
            val cardEdgeScale = CardScaleUtils.calculateRatio(attributes.cardEdgeScale)
            val cmsProductCardEdge = CmsProductCardEdge(heightWidthRatio = cardEdgeScale)
            // A null productInfo attribute falls back to a default CmsProductInfo.
            val cardEdgeItem = attributes.productInfo?.let {
                CmsProductInfo(
                    sourceType = it.sourceType,
                    sourceId = it.sourceId,
                    provider = it.provider,
                    recommendationMaxCount = it.recommendationMaxCount,
                )
            } ?: CmsProductInfo()
            val products = this@CmsRecommendProductParser.data.products
            val trackingItem = this@CmsRecommendProductParser.data.tracking
            val copyRightText = this@CmsRecommendProductParser.data.copyRight

            // isVisible is set straight from isLoading, and the wrapper's kind is the
            // constructor's moduleType.
            return listOf(
                CmsModuleWrapper(
                    ProductCardModule(
                        title = cmsTitleModel!!,
                        productCardEdge = cmsProductCardEdge,
                        productInfo = cardEdgeItem,
                        products = products,
                        moduleKey = response.moduleKey.orEmpty(),
                        spaceInfo = cmsSpaceInfo,
                        tracking = trackingItem,
                        copyRight = copyRightText,
                        isVisible = this@CmsRecommendProductParser.isLoading,
                    ),
                    moduleType,
                ),
            )
        }
}
