/*
 * Converts a CMS item with SearchAttributeResponse attributes into one CmsSearchModule tagged
 * SearchA. The module holds a title, spacing info and a search item carrying the hint text and
 * shipping type.
 */
package com.torlanix.data.model.cms.parser

import androidx.compose.runtime.internal.StabilityInferred
import app.cms.module.CmsModuleItem
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsSearchItem
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import search.model.SearchAttributeResponse

@StabilityInferred(parameters = 1)
class CmsSearchAParser : ICmsDataParser<Any?, Any?, CmsSearchModule> {

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsSearchModule>> =
        with(response) {
            // Attributes of any other type throw ClassCastException at this cast.
            val attributes = response.attributes as SearchAttributeResponse
            // A null spaceInfo gives a default CmsSpaceInfo. A null spacingSetting becomes
            // "default".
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
            // This title does not depend on any data list. Only a null title attribute leads to
            // the default title.
            val cmsTitleModel = attributes.title?.let {
                CmsTitle.Builder()
                    .title(it.text)
                    .isTurnOn(it.isTurnOn)
                    .cmsSpaceInfo(cmsSpaceInfo)
                    .textStyle(CmsTitleTextStyle(it.textStyle.heading, it.textStyle.color, it.textStyle.align))
                    .build()
            } ?: CmsTitleDefaults.defaultTitle()
            // A missing searchInputInfo or a null field yields an empty hint and shipping type
            // rather than null.
            val placeholder = attributes.searchInputInfo?.searchPlaceholder.orEmpty()
            val shippingType = attributes.searchInputInfo?.shippingType.orEmpty()
            val cmsSearchItem = CmsSearchItem(
                hint = placeholder,
                shippingType = shippingType,
            )
            // Always returns exactly one wrapper.
            return listOf(
                CmsModuleWrapper(
                    CmsSearchModule(
                        title = cmsTitleModel!!,
                        cmsSpaceInfo = cmsSpaceInfo,
                        searchItem = cmsSearchItem,
                    ),
                    CmsModuleEnum.SearchA,
                ),
            )
        }
}
