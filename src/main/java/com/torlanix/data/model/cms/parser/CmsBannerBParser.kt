/*
 * Builds one CmsBanner from a BannerB module's static materials. It follows the same steps as the
 * BannerA parser, but reads BannerBAttributesResponse, stamps each material with its own material
 * id and tags the result BannerB. Materials are mapped first; their preset flags then decide
 * whether the banner's title is marked hidden and whether the materials are kept. The spacing info
 * is built once and shared by the title and the banner.
 */
package com.torlanix.data.model.cms.parser

import cms.CmsTitleDefaults
import app.cms.PageType
import app.cms.module.CmsModuleItem
import app.cms.recommend.CardScaleUtils
import app.promotion.StringRes2
import banner.BannerBAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle

class CmsBannerBParser(
    private val cmsType: PageType,
    private val imageRoutePath: String?,
) : ICmsDataParser<Any?, Any?, CmsBanner> {

    @Suppress("DEPRECATION")
    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsBanner>> {
        // The cast throws ClassCastException if the module carries any other attributes type.
        val attributes = response.attributes as BannerBAttributesResponse

        val spaceInfoResponse = attributes.spaceInfo
        val spaceInfo = if (spaceInfoResponse != null) {
            CmsSpaceInfo(
                spacingSetting = spaceInfoResponse.spacingSetting ?: "default",
                backgroundColor = spaceInfoResponse.backgroundColor,
                paddingTop = spaceInfoResponse.paddingTop,
                paddingBottom = spaceInfoResponse.paddingBottom,
                paddingRight = spaceInfoResponse.paddingRight,
                paddingLeft = spaceInfoResponse.paddingLeft,
            )
        } else {
            CmsSpaceInfo()
        }

        val materialList = attributes.staticBanner?.materialList?.map {
            val cmsBannerMaterial = CmsBannerMaterial.Builder().apply {
                // Here it shadows the material with its mobile image info, and only the two sizes
                // are read from it.
                it.mobileImageInfo?.let {
                    imgHeight(it.height)
                    imgWidth(it.width)
                }
                // imgUrl gets the route plus the relative path, such as "img/" + "b.png" =
                // "img/b.png", but only when both the route and the material's mobile URL are
                // non-null; otherwise it gets null.
                imgUrl(
                    imageRoutePath?.takeIf { _ ->
                        it.imageUrlMobile != null
                    }?.let { routePath ->
                        routePath + it.imageUrlMobile
                    },
                )
                naviTargetUrl(it.linkUrl)
                itemIndex(it.itemIndex)
                strAction(StringRes2.ga_action_clickhomepagebanner)
                strLabel(StringRes2.ga_label_brandtour)
                // Carousel and static tracking values are set to null for every material.
                strCarousel(null)
                strStatic(null)
                moduleKey(response.moduleKey)
                title(attributes.title?.text ?: "")
                materialId("Banner002")
                altText(it.altText)
                // A null or true flag makes the material preset; only an explicit false defers to
                // the CardScaleUtils check on startTime and endTime.
                isPresetImage(
                    it.isPresetImage != false ||
                        CardScaleUtils.isAspectRatioEqual(it.startTime, it.endTime),
                )
                // Tracking category depends on the page the banner is shown on
                when (cmsType) {
                    PageType.MainPage -> strCategory(StringRes2.ga_data_category_favorite_homepage)
                    PageType.HiddenPage -> strCategory(StringRes2.ga_data_category_hiddenpage)
                    PageType.CustomPage -> strCategory(StringRes2.ga_data_category_custompage)
                    else -> {}
                }
            }.build()
            cmsBannerMaterial
        } ?: emptyList()
        // The banner is hidden when no material is a preset image
        val isHide = materialList.none { it.isPresetImage }
        val cmsBannerMaterialList = materialList.takeUnless { isHide } ?: emptyList()

        val cmsBanner = CmsBanner(
            title = attributes.title?.let { titleResponse ->
                CmsTitle.Builder()
                    .title(titleResponse.text)
                    .isTurnOn(titleResponse.isTurnOn)
                    .isHide(isHide)
                    .textStyle(
                        CmsTitleTextStyle(
                            titleResponse.textStyle.heading,
                            titleResponse.textStyle.color,
                            titleResponse.textStyle.align,
                        ),
                    )
                    .cmsSpaceInfo(spaceInfo)
                    .build()
            } ?: CmsTitleDefaults.defaultTitle(),
            materials = cmsBannerMaterialList,
            cmsSpaceInfo = spaceInfo,
        )
        return listOf(CmsModuleWrapper(cmsBanner, CmsModuleEnum.BannerB))
    }
}
