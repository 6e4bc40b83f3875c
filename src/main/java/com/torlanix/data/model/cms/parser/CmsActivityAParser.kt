/*
 * Turns one ActivityA CMS module into a single wrapped CmsActivityA. The attributes are cast
 * first. From them, one CmsSpaceInfo is built and shared by the title and the activity. The
 * schedule's start and end timestamps are converted to epoch milliseconds in UTC, and the font
 * colours are copied into the detail. The moduleKey becomes the activity link, and the result is
 * always a one-element list tagged ActivityA.
 */
package com.torlanix.data.model.cms.parser

import cms.CmsTitleDefaults
import app.cms.module.CmsModuleItem
import app.response.ActivityAAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityADetail
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CmsActivityAParser : ICmsDataParser<Any?, Any?, CmsActivityA> {

    @Suppress("DEPRECATION")
    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsActivityA>> {
        // The cast throws ClassCastException if the attributes are of any other type; there is no
        // fallback.
        val attributes = response.attributes as ActivityAAttributesResponse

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

        // A missing title and a switched-off title both yield the default title, so a title built
        // here always has isTurnOn set to true.
        val cmsTitle = attributes.title?.let { titleResponse ->
            if (titleResponse.isTurnOn) {
                CmsTitle.Builder()
                    .title(titleResponse.text)
                    .isTurnOn(true)
                    .textStyle(
                        CmsTitleTextStyle(
                            titleResponse.textStyle.heading,
                            titleResponse.textStyle.color,
                            titleResponse.textStyle.align,
                        )
                    )
                    .cmsSpaceInfo(spaceInfo)
                    .build()
            } else {
                CmsTitleDefaults.defaultTitle()
            }
        } ?: CmsTitleDefaults.defaultTitle()

        // The pattern expects timestamps with milliseconds and a trailing literal Z. Because Z is
        // matched as plain text, it is the UTC zone set on the next line that makes the parsed
        // value an absolute instant.
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Despite the names, these hold text timestamps, not milliseconds. A missing value becomes
        // "0", which does not match the pattern and so makes parse throw.
        val startTimeMillis = attributes.scheduleInfo?.startTime ?: "0"
        val endTimeMillis = attributes.scheduleInfo?.endTime ?: "0"
        var startTime: Long = 0
        var endTime: Long = 0
        // Both parses share one try. If the start parses but the end fails, startTime keeps its
        // parsed value and endTime stays 0; if the start fails, both stay 0.
        try {
            startTime = inputFormat.parse(startTimeMillis).time
            endTime = inputFormat.parse(endTimeMillis).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val cmsActivityDetail = CmsActivityADetail(
            startTime = startTime,
            endTime = endTime,
            color = attributes.fontStyle?.color ?: "",
            backgroundColor = attributes.fontStyle?.backgroundColor ?: "",
        )

        val cmsActivityA = CmsActivityA(
            title = cmsTitle,
            activityLink = response.moduleKey ?: "",
            activityDetail = cmsActivityDetail,
            spaceInfo = spaceInfo,
        )

        return listOf(CmsModuleWrapper(cmsActivityA, CmsModuleEnum.ActivityA))
    }
}
