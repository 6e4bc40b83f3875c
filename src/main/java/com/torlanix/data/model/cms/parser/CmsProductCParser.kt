/*
 * Turns a CMS module item whose attributes are a ProductAttributesResponse into one
 * ProductCardModule tagged ProductC. Spacing info is built once and shared by the title and the
 * module. Cards come from mapping each data element with fromSalePageV2Info, and their edge ratio
 * comes from cardEdgeScale.
 */
package com.torlanix.data.model.cms.parser

import androidx.compose.runtime.internal.StabilityInferred
import app.cms.recommend.CardScaleUtils
import app.cms.module.CmsModuleItem
import app.cms.product.ProductCardModule
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import app.productcard3.ProductCardEntity
import buyagain.response.ProductAttributesResponse
import app.promotion.data.SalePageCmsResponse

@StabilityInferred(parameters = 1)
class CmsProductCParser : ICmsDataParser<Any?, Any?, ProductCardModule> {

    /**
     * The with block lets data and moduleKey refer to response. The result is always a one-element
     * list.
     */
    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<ProductCardModule>> = with(response) {
        // If attributes has another type, this cast throws ClassCastException and nothing is
        // returned.
        val attributes = response.attributes as ProductAttributesResponse
        // A null spaceInfo gives CmsSpaceInfo(). A null spacingSetting is replaced by "default".
        val cmsSpaceInfo = attributes.spaceInfo?.let {
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting ?: "default",
                backgroundColor = it.backgroundColor,
                paddingLeft = it.paddingLeft,
                paddingTop = it.paddingTop,
                paddingRight = it.paddingRight,
                paddingBottom = it.paddingBottom,
            )
        } ?: CmsSpaceInfo()
        // Non-empty data plus a non-null title attribute yields a built title. Every other
        // combination yields CmsTitleDefaults.defaultTitle().
        val cmsTitleModel = if (!(data as Collection<*>?).isNullOrEmpty()) {
            attributes.title?.let {
                CmsTitle.Builder()
                    .title(it.text)
                    .isTurnOn(it.isTurnOn)
                    .textStyle(CmsTitleTextStyle(it.textStyle.heading, it.textStyle.color, it.textStyle.align))
                    .cmsSpaceInfo(cmsSpaceInfo)
                    .build()
            } ?: CmsTitleDefaults.defaultTitle()
        } else {
            CmsTitleDefaults.defaultTitle()
        }
        // The heightWidthRatio of the cards is whatever CardScaleUtils.calculateRatio returns for
        // the raw cardEdgeScale.
        val cardEdgeScale = CardScaleUtils.calculateRatio(attributes.cardEdgeScale)
        val cardEdgeModel = CmsProductCardEdge(heightWidthRatio = cardEdgeScale)
        // A null data list yields no cards rather than failing; each element is assumed to be a
        // SalePageCmsResponse and is not checked.
        val cards = (response.data as List<SalePageCmsResponse>?)?.map { ProductCardEntity.Factory.fromSalePageV2Info(it) } ?: emptyList()

        return listOf(
            CmsModuleWrapper(
                ProductCardModule(
                    title = cmsTitleModel!!,
                    productCardEdge = cardEdgeModel,
                    products = cards,
                    moduleKey = response.moduleKey.orEmpty(),
                    spaceInfo = cmsSpaceInfo,
                ),
                CmsModuleEnum.ProductC,
            ),
        )
    }
}
