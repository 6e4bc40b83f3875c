/*
 * Turns a HeaderA CMS module into a list of carousel banners. parse reads the unlimited-height
 * carousel from the header attributes. When the carousel or its material list is missing, two
 * placeholder banners are produced; otherwise each non-null material is mapped to one banner.
 * Every banner carries the same analytics strings and material id "Brand001". The result is a
 * one-element list tagged HeaderA.
 */
package com.torlanix.data.model.cms.parser

import app.cms.module.CmsModuleItem
import app.promotion.StringRes2
import banner.MaterialListResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import shophome.response.HeaderAttributesResponse

class CmsHeaderAParser(private val imageRoutePath: String?) : ICmsDataParser<Any?, Any?, CmsHeaderA> {

    /**
     * Returns null unless both the route and the material's mobile path are present; route "img/"
     * with path "a.png" gives "img/a.png".
     */
    private fun getImageUrl(
        material: MaterialListResponse,
        imageRoutePath: String?,
    ): String? = if (imageRoutePath != null && material.imageUrlMobile != null) {
        "$imageRoutePath${material.imageUrlMobile}"
    } else {
        null
    }

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsHeaderA>> {

        val headerAttrs = response.attributes as HeaderAttributesResponse
        val itemResponse = headerAttrs.unlimitedHeightCarouselItems
        val materials = itemResponse?.materialList

        // The placeholders get item indexes 0 and 1, a 100x57 size, no image URL and no moduleKey.
        // An empty but present material list gives no banners at all, not placeholders.
        val list = if (itemResponse == null || materials == null) {
            (0..1).map { i ->
                CmsBannerMaterial.Builder()
                    .imgUrl(null)
                    .imgWidth(100)
                    .imgHeight(57)
                    .strStatic(null)
                    .materialId("Brand001")
                    .strAction(StringRes2.ga_action_clickhomepagebanner)
                    .strLabel(StringRes2.ga_label_brandtour)
                    .strCarousel(StringRes2.ga_action_carouselbanner)
                    .strCategory(StringRes2.ga_data_category_favorite_homepage)
                    .itemIndex(i)
                    .build()
            }
        } else {
            // Null entries of the list are skipped.
            materials.filterNotNull().map { material ->
                CmsBannerMaterial.Builder()
                    .apply {
                        // When mobileImageInfo is null, width and height are not set and keep
                        // whatever the builder defaults to.
                        material.mobileImageInfo?.let {
                            imgHeight(it.height)
                            imgWidth(it.width)
                        }
                    }
                    .imgUrl(getImageUrl(material, imageRoutePath))
                    .naviTargetUrl(material.linkUrl)
                    .itemIndex(material.itemIndex)
                    .moduleKey(response.moduleKey)
                    .strStatic(null)
                    .materialId("Brand001")
                    .strAction(StringRes2.ga_action_clickhomepagebanner)
                    .strLabel(StringRes2.ga_label_brandtour)
                    .strCarousel(StringRes2.ga_action_carouselbanner)
                    .strCategory(StringRes2.ga_data_category_favorite_homepage)
                    .altText(material.altText)
                    .build()
            }
        }

        // Both branches go into one wrapper, so callers always receive exactly one module.
        return listOf(
            CmsModuleWrapper(
                cmsModuleData = CmsHeaderA(list),
                cmsModuleEnum = CmsModuleEnum.HeaderA
            )
        )
    }
}
