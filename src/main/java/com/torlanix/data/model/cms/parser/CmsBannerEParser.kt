/*
 * Turns one CMS module item whose attributes are a BannerEAttributesResponse into a single BannerE
 * module holding a CmsBanner. parse resolves the spacing info, then maps every static-banner
 * material to a CmsBannerMaterial with fixed analytics strings and a category picked by page type.
 * Once all are mapped, the materials' preset-image flags decide together whether the whole list is
 * kept and whether the title is hidden. The title reuses the same spacing info, and nothing is
 * kept between calls.
 */
package com.torlanix.data.model.cms.parser

import banner.BannerEAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import cms.CmsTitleDefaults
import app.cms.module.CmsModuleItem
import app.cms.PageType
import app.promotion.StringRes2
import app.cms.recommend.CardScaleUtils

class CmsBannerEParser(
    private val cmsType: PageType,
    private val imageRoutePath: String?,
) : ICmsDataParser<Any?, Any?, CmsBanner> {

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsBanner>> {
        // The cast throws if the attributes are of another type, so only BannerE items may be
        // passed in.
        val attributes = response.attributes as BannerEAttributesResponse

        // Without spaceInfo, CmsSpaceInfo() defaults apply; with one, only a null spacingSetting
        // is replaced, by "default".
        val cmsSpaceInfo = attributes.spaceInfo?.let {
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting ?: "default",
                backgroundColor = it.backgroundColor,
                paddingTop = it.paddingTop,
                paddingBottom = it.paddingBottom,
                paddingLeft = it.paddingLeft,
                paddingRight = it.paddingRight,
            )
        } ?: CmsSpaceInfo()

        val staticBannerResp = attributes.staticBanner
        var materials = staticBannerResp?.materialList?.map {
            CmsBannerMaterial.Builder()
                .apply {
                    // A null mobileImageInfo leaves height and width unset on the builder.
                    it.mobileImageInfo?.let {
                        imgHeight(it.height)
                        imgWidth(it.width)
                    }
                    // Null if either imageRoutePath or imageUrlMobile is null; otherwise the
                    // prefix and path are concatenated as is, so "/img/" and "a.png" give
                    // "/img/a.png".
                    imgUrl(
                        it.imageUrlMobile?.takeIf {
                            imageRoutePath != null
                        }?.let {
                            imageRoutePath + it
                        }
                    )
                    naviTargetUrl(it.linkUrl)
                    itemIndex(it.itemIndex)
                    strAction(StringRes2.ga_action_clickhomepagebanner)
                    strLabel(StringRes2.ga_label_brandtour)
                    strCarousel(null)
                    strStatic(null)
                    moduleKey(response.moduleKey)
                    title(attributes.title?.text.orEmpty())
                    materialId("Banner005")
                    altText(it.altText)
                    // Elvis binds tighter than ||, so a null flag reads as true, and startTime and
                    // endTime are compared only when the flag is explicitly false.
                    isPresetImage(
                        it.isPresetImage ?: true || CardScaleUtils.isAspectRatioEqual(
                            originalWidthRatio = it.startTime,
                            enlargeWidthRatio = it.endTime
                        )
                    )

                    // Any page type not listed here leaves the category unset.
                    when (cmsType) {
                        PageType.MainPage -> {
                            strCategory(StringRes2.ga_data_category_favorite_homepage)
                        }

                        PageType.HiddenPage -> {
                            strCategory(StringRes2.ga_data_category_hiddenpage)
                        }

                        PageType.CustomPage -> {
                            strCategory(StringRes2.ga_data_category_custompage)
                        }

                        else -> {}
                    }
                }.build()
        } ?: emptyList()

        // When no material's image is to be shown, the title is hidden and no material is shown
        val allImagesCropped = materials.all { !it.isPresetImage }
        // all() is true on an empty list, so zero materials also hides the title. For example,
        // [true, false] keeps both materials, while [false, false] clears them.
        materials = if (allImagesCropped) emptyList() else materials

        // A missing response title gives the default title, which ignores allImagesCropped.
        val title = attributes.title?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isTurnOn(it.isTurnOn)
                .isHide(allImagesCropped)
                .textStyle(
                    CmsTitleTextStyle(
                        heading = it.textStyle.heading,
                        color = it.textStyle.color,
                        align = it.textStyle.align
                    )
                )
                .cmsSpaceInfo(cmsSpaceInfo)
                .build()
        } ?: CmsTitleDefaults.defaultTitle()

        // Always one wrapper, whether or not materials remain.
        return listOf(
            CmsModuleWrapper(
                cmsModuleData = CmsBanner(
                    title = title,
                    materials = materials,
                    cmsSpaceInfo = cmsSpaceInfo
                ),
                cmsModuleEnum = CmsModuleEnum.BannerE,
            )
        )
    }
}
