/*
 * Converts a BlogB CMS module into one wrapped CmsBlogB that holds a title, spacing and a single
 * article body. Spacing is built first and reused by the title. The article content falls back to
 * an HTML snippet built from two localized strings, read through the application context holder,
 * when the response supplies no content.
 */
package com.torlanix.data.model.cms.parser

import androidx.compose.runtime.internal.StabilityInferred
import app.blog.response.BlogBAttributesResponse
import app.cms.module.CmsModuleItem
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogBDetail
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import app.startup3.AppContextHolder
import app.resource.ids.StringRes

@StabilityInferred(parameters = 1)
class CmsBlogBParser : ICmsDataParser<Any?, Any?, CmsBlogB> {
    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsBlogB>> {
        // The cast throws ClassCastException if the attributes are not a BlogBAttributesResponse.
        val attrs = response.attributes as BlogBAttributesResponse
        val spaceInfo = attrs.spaceInfo

        // A present spaceInfo with a null spacingSetting gets "custom" here, not "default"; a
        // missing spaceInfo uses the CmsSpaceInfo defaults.
        val cmsSpaceInfo = spaceInfo?.let {
            CmsSpaceInfo(
                spacingSetting = spaceInfo.spacingSetting ?: "custom",
                backgroundColor = it.backgroundColor,
                paddingLeft = it.paddingLeft,
                paddingTop = it.paddingTop,
                paddingRight = it.paddingRight,
                paddingBottom = it.paddingBottom

            )
        } ?: CmsSpaceInfo()

        // A null title falls back to the shared default title; a present one reuses the spacing
        // built above.
        val cmsTitle = attrs.title?.let {
            val textStyleResponse = it.textStyle
            val titleTextStyle = CmsTitleTextStyle(
                heading = textStyleResponse.heading,
                color = textStyleResponse.color,
                align = textStyleResponse.align
            )
            val titleBuilder = CmsTitle.Builder().title(it.text).isTurnOn(it.isTurnOn).cmsSpaceInfo(cmsSpaceInfo)
                .textStyle(titleTextStyle)
            titleBuilder.build()
        } ?: CmsTitleDefaults.defaultTitle()

        // Built on every parse, even when the response has its own content, so
        // AppContextHolder.context must be available whenever this parser runs. trimMargin removes
        // everything up to and including each leading '|', which leaves an 18px bold heading
        // paragraph followed by a 14px body paragraph.
        val defaultText = """
                |<p>
                |    <strong style="font-size:18px">
                |        ${AppContextHolder.context.getString(StringRes.cms_blogb_default_title)}
                |    </strong>
                |</p>
                |<p>
                |    <span style="font-size:14px">
                |        ${AppContextHolder.context.getString(StringRes.cms_blogb_default_content)}
                |    </span>
                |</p>
                """.trimMargin()
        // A missing or empty content falls back to the default text
        val articleIntro = CmsBlogBDetail(
            content = attrs.articleInfo?.content?.takeIf {
                it.isNotEmpty()
            } ?: defaultText,
            align = attrs.articleInfo?.align ?: ""
        )
        // A missing align becomes an empty string, and the module key is passed on as it is, so it
        // may be null.
        val blogB = CmsBlogB(
            title = cmsTitle,
            moduleKey = response.moduleKey,
            articleIntro = articleIntro,
            spaceInfo = cmsSpaceInfo
        )

        return listOf(
            CmsModuleWrapper(blogB, CmsModuleEnum.BlogB)
        )
    }
}
