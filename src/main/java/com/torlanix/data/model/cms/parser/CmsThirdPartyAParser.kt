/*
 * Turns a CMS module item with third-party A attributes into one CmsMelmeVia item wrapped with the
 * ThirdPartyA enum, or into an empty list when the provider is not Melmevia. The space info is
 * converted first, and the same object is shared by the title and the output item. The title falls
 * back to the defaults when it is missing or switched off. The URL gets isApp=1 appended and falls
 * back to the raw URL, or to an empty string when there is none.
 */
package com.torlanix.data.model.cms.parser

import app.cms.module.CmsModuleItem
import content.response.SpaceInfoResponse
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMelmeVia
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import thirdparty.ThirdPartyAAttributesResponse
import thirdparty.ThirdPartyProvider
import app.webview5.UrlUtils

/**
 * Used together with IS_APP_QUERY_VALUE, so parse appends isApp=1 to the third-party URL.
 */
private const val IS_APP_QUERY_KEY = "isApp"

private const val IS_APP_QUERY_VALUE = "1"

class CmsThirdPartyAParser : ICmsDataParser<Any, Any, CmsMelmeVia> {

    override fun parse(response: CmsModuleItem<Any, Any>): List<CmsModuleWrapper<CmsMelmeVia>> {
        // The cast throws a ClassCastException if the attributes are not
        // ThirdPartyAAttributesResponse, so only matching modules may be routed to this parser.
        val attributes = response.attributes as ThirdPartyAAttributesResponse
        // 只允許 provider 是 Melmevia 的模組進入
        if (attributes.info?.provider != ThirdPartyProvider.Melmevia) {
            // A module whose info is null also ends up here, because null is not equal to
            // Melmevia.
            return emptyList()
        }

        // 處理 spaceInfo 空間資訊
        val cmsSpaceInfo = attributes.spaceInfo.toCmsSpaceInfo()

        // 處理 title 標題資訊
        val cmsTitle = attributes.title?.let { title ->
            if (title.isTurnOn) {
                // This branch runs only when a title exists and isTurnOn is true, and the title
                // reuses the module's converted space info.
                CmsTitle.Builder()
                    .title(title.text)
                    .isTurnOn(true)
                    .textStyle(
                        CmsTitleTextStyle(
                            heading = title.textStyle.heading,
                            color = title.textStyle.color,
                            align = title.textStyle.align
                        )
                    )
                    .cmsSpaceInfo(cmsSpaceInfo)
                    .build()
            } else {
                // A title that is present but switched off gets the same default as a missing
                // title.
                CmsTitleDefaults.defaultTitle()
            }
        } ?: CmsTitleDefaults.defaultTitle()

        // 解析第三方 URL（附加 isApp=1 參數）
        val melmeViaUrl: String = try {
            // When withQueryParam returns null, the unmodified URL is used, and when no URL exists
            // the result is an empty string.
            attributes.info?.thirdPartyUrl
                ?.let { UrlUtils.withQueryParam(it, IS_APP_QUERY_KEY, IS_APP_QUERY_VALUE) }
                ?: attributes.info?.thirdPartyUrl
                ?: ""
        } catch (exception: Throwable) {
            // Any throwable raised while building the URL falls back to the unmodified URL, so a
            // bad link does not abort parsing.
            attributes.info?.thirdPartyUrl ?: ""
        }

        val dataItem = CmsMelmeVia(cmsTitle, cmsSpaceInfo, melmeViaUrl)

        // Once the provider check passes, the result always holds exactly one wrapper.
        return listOf(
            CmsModuleWrapper(
                cmsModuleData = dataItem,
                cmsModuleEnum = CmsModuleEnum.ThirdPartyA
            )
        )
    }

    /**
     * A null receiver gives CmsSpaceInfo() with its default values. A non-null receiver copies its
     * fields and replaces a null spacingSetting with "default".
     */
    private fun SpaceInfoResponse?.toCmsSpaceInfo(): CmsSpaceInfo {
        this?.run {
            return CmsSpaceInfo(
                spacingSetting = spacingSetting ?: "default",
                backgroundColor = backgroundColor,
                paddingTop = paddingTop,
                paddingBottom = paddingBottom,
                paddingLeft = paddingLeft,
                paddingRight = paddingRight
            )
        }

        return CmsSpaceInfo()
    }
}
