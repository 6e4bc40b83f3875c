/*
 * Turns a HeaderB CMS module into two banner rows, a carousel and a static banner row. parse reads
 * the module key once and passes it to both extractors. The extractors share
 * mapMaterialToItemBuilder for real materials and emptyItemBuilder for placeholders. Each then
 * finishes the builder with the fields that tell the rows apart: carousel items set strCarousel
 * and clear strStatic, and static items do the reverse. The result is a one-element list tagged
 * HeaderB.
 */
package com.torlanix.data.model.cms.parser

import app.cms.module.CmsModuleItem
import app.promotion.StringRes2
import banner.MaterialListResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import shophome.response.HeaderAttributesResponse

class CmsHeaderBParser(private val imageRoutePath: String?) : ICmsDataParser<Any?, Any?, CmsHeaderB> {

    /**
     * Returns an unfinished builder so each row can add its own static and carousel labels.
     * Missing image info gives a 0x0 size here, unlike the 100x57 placeholder.
     */
    private fun mapMaterialToItemBuilder(
        material: MaterialListResponse,
        moduleKey: String?,
    ): CmsBannerMaterial.Builder {
        return CmsBannerMaterial.Builder()
            .imgHeight(material.mobileImageInfo?.height ?: 0)
            .imgWidth(material.mobileImageInfo?.width ?: 0)
            .imgUrl(getImageUrl(material, imageRoutePath))
            .naviTargetUrl(material.linkUrl)
            .itemIndex(material.itemIndex)
            .moduleKey(moduleKey)
            .strCategory(StringRes2.ga_data_category_favorite_homepage)
            .strAction(StringRes2.ga_action_clickhomepagebanner)
            .strLabel(StringRes2.ga_label_brandtour)
            .materialId("Brand002")
            .altText(material.altText)
    }

    /**
     * Placeholder builders carry no item index, module key, link or alt text, only a fixed 100x57
     * size and the shared analytics strings.
     */
    private fun emptyItemBuilder(): CmsBannerMaterial.Builder {
        return CmsBannerMaterial.Builder()
            .imgUrl(null)
            .imgWidth(100)
            .imgHeight(57)
            .strStatic(null)
            .strCategory(StringRes2.ga_data_category_favorite_homepage)
            .strAction(StringRes2.ga_action_clickhomepagebanner)
            .strLabel(StringRes2.ga_label_brandtour)
            .materialId("Brand002")
    }

    private fun extractCarouselItems(
        headerAttrs: HeaderAttributesResponse,
        moduleKey: String?,
    ): List<CmsBannerMaterial> {
        val items = headerAttrs.carouselItems?.materialList

        // Only a null list yields exactly two placeholders; an empty list yields an empty row.
        return if (items == null) {
            List(2) {
                emptyItemBuilder()
                    .strStatic(null)
                    .strCarousel(StringRes2.ga_action_carouselbanner)
                    .build()
            }
        } else {
            // Null entries of the list are skipped.
            items.filterNotNull().map { material ->
                mapMaterialToItemBuilder(material, moduleKey)
                    .strStatic(null)
                    .strCarousel(StringRes2.ga_action_carouselbanner)
                    .build()
            }
        }
    }

    private fun extractBannerItems(
        headerAttrs: HeaderAttributesResponse,
        moduleKey: String?,
    ): List<CmsBannerMaterial> {
        val items = headerAttrs.staticBanner?.materialList

        // A null static list yields two placeholders, each labelled as a static banner.
        return if (items == null) {
            List(2) {
                emptyItemBuilder()
                    .strStatic(StringRes2.ga_action_staticbanner)
                    .strCarousel(null)
                    .build()
            }
        } else {
            // Materials are mapped in list order, so banner order follows the CMS order.
            items.map { material ->
                mapMaterialToItemBuilder(material, moduleKey)
                    .strStatic(StringRes2.ga_action_staticbanner)
                    .strCarousel(null)
                    .build()
            }
        }
    }

    /**
     * Gives null unless both the route and the mobile path exist; otherwise the two are
     * concatenated with no separator.
     */
    private fun getImageUrl(
        material: MaterialListResponse,
        imageRoutePath: String?,
    ): String? = if (imageRoutePath != null && material.imageUrlMobile != null) {
        "$imageRoutePath${material.imageUrlMobile}"
    } else {
        null
    }

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsHeaderB>> {

        val headerAttrs = response.attributes as HeaderAttributesResponse
        val moduleKey = response.moduleKey

        // The two extractors share no state, so their order does not change the result.
        val carouselItems = extractCarouselItems(headerAttrs, moduleKey)
        val bannerItems = extractBannerItems(headerAttrs, moduleKey)

        return listOf(
            CmsModuleWrapper(
                cmsModuleData = CmsHeaderB(carouselItems, bannerItems),
                cmsModuleEnum = CmsModuleEnum.HeaderB
            )
        )
    }
}
