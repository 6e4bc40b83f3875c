/*
 * Converts a blog CMS module's attributes into a single wrapped CmsBlogList tagged BlogA. The
 * parse method builds the spacing info first, then the title, which reuses that spacing, and then
 * maps each non-null blog entry into a CmsBlogItem. Private extension helpers decide whether an
 * entry carries an image and build its full image URL from the route path given to the
 * constructor. Nested image-size and video responses are copied field by field into their CMS
 * counterparts, and absent ones stay null.
 */
package com.torlanix.data.model.cms.parser

import androidx.compose.runtime.internal.StabilityInferred
import app.blog.response.BlogAttributesResponse
import app.blog.response.BlogItemResponse
import app.blog.response.BlogVideoInfoResponse
import app.cms.module.CmsModuleItem
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBlogImageInfo
import com.torlanix.data.model.cms.model.data.CmsBlogItem
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsBlogVideoInfo
import com.torlanix.data.model.cms.model.data.CmsMobileImageInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import content.response.MobileImageInfoResponse

@StabilityInferred(parameters = 1)
class CmsBlogAParser(private val imageRoutePath: String?) : ICmsDataParser<Any?, Any?, CmsBlogList> {

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsBlogList>> {
        // The cast throws ClassCastException if the attributes are not a BlogAttributesResponse,
        // so this parser must only be given modules whose attributes have that type.
        val attrs = response.attributes as BlogAttributesResponse
        // A missing spaceInfo yields the CmsSpaceInfo defaults; a present one with a null
        // spacingSetting gets "default", and its colour and four paddings are copied as they are.
        val cmsSpaceInfo = attrs.spaceInfo.let {
            if (it != null) {
                CmsSpaceInfo(spacingSetting = it.spacingSetting
                    ?: "default", backgroundColor = it.backgroundColor, paddingTop = it.paddingTop, paddingBottom = it.paddingBottom, paddingRight = it.paddingRight, paddingLeft = it.paddingLeft)
            } else {
                CmsSpaceInfo()
            }
        }

        // The title is styled with the spacing built above, so the spacing must be computed first;
        // a null title falls back to the shared default title.
        val cmsTitle = attrs.title?.let {
            val textStyleResponse = it.textStyle
            val titleTextStyle = CmsTitleTextStyle(
                textStyleResponse.heading,
                textStyleResponse.color,
                textStyleResponse.align
            )
            val titleBuilder = CmsTitle.Builder().title(it.text).isTurnOn(it.isTurnOn).cmsSpaceInfo(cmsSpaceInfo)
                .textStyle(titleTextStyle)
            titleBuilder.build()
        } ?: CmsTitleDefaults.defaultTitle()

        // Null entries are dropped before mapping, and a null blogList gives an empty list rather
        // than null.
        val blogList = attrs.blogList?.filterNotNull()?.map { blogItemResponse ->
            val cmsBlogImageInfo = if (blogItemResponse.isPicture()) {
                // Image info is built only for entries that pass isPicture; other entries get null
                // here, while videoInfo below is converted for every entry whatever its media
                // type.
                CmsBlogImageInfo.Builder()
                    .imageUrlMobile(blogItemResponse.getImageUrl(imageRoutePath))
                    .materialKey(blogItemResponse.imageInfo?.materialKey)
                    .mobileImageInfo(convertMobileImageInfoResponse(blogItemResponse.imageInfo?.mobileImageInfo))
                    .build()
            } else {
                null
            }
            CmsBlogItem.Builder()
                .articleIntro(blogItemResponse.articleIntro)
                .articleTitle(blogItemResponse.articleTitle)
                .imageInfo(cmsBlogImageInfo)
                .isEnableTag(blogItemResponse.enableTag)
                .itemIndex(blogItemResponse.itemIndex)
                .itemKey(blogItemResponse.itemKey)
                .linkUrl(blogItemResponse.linkUrl)
                .mediaType(blogItemResponse.mediaType)
                .tagText(blogItemResponse.tagText)
                .videoInfo(convertBlogVideoInfoReponse(blogItemResponse.videoInfo))
                .isEnableArticleIntro(blogItemResponse.enableArticleIntro)
                .build()
        } ?: emptyList()

        val data = CmsBlogList(cmsTitle, cmsSpaceInfo, blogList, response.moduleKey)

        return listOf(
            CmsModuleWrapper(data, CmsModuleEnum.BlogA)
        )
    }

    /**
     * True only when mediaType equals "picture" exactly, with case counting, and imageInfo is
     * present; a "picture" entry with no imageInfo counts as not a picture.
     */
    private fun BlogItemResponse.isPicture(): Boolean {
        return mediaType == "picture" && imageInfo != null
    }

    /**
     * Joins the route path and the mobile image path with no separator, so any slash must already
     * be in one of them; for example a route "img/" and a path "a.jpg" give "img/a.jpg". Returns
     * null when either part is missing.
     */
    private fun BlogItemResponse.getImageUrl(imageRoutePath: String?): String? {
        return if (imageRoutePath != null) {
            if (imageInfo != null && imageInfo?.imageUrlMobile != null) {
                imageRoutePath + imageInfo?.imageUrlMobile
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Copies only width and height; a null input gives null.
     */
    private fun convertMobileImageInfoResponse(mobileImageInfoResponse: MobileImageInfoResponse?): CmsMobileImageInfo? {
        return mobileImageInfoResponse?.let {
            CmsMobileImageInfo(
                width = it.width,
                height = it.height
            )
        }
    }
    /**
     * Copies the video URL, type and id; a null response gives null, so the item carries no video
     * info.
     */
    private fun convertBlogVideoInfoReponse(blogVideoInfoReponse: BlogVideoInfoResponse?): CmsBlogVideoInfo? {
        return blogVideoInfoReponse?.let {
            CmsBlogVideoInfo(
                videoUrl = it.videoUrl,
                videoType = it.videoType,
                videoId = it.videoId,
            )
        }
    }
}
