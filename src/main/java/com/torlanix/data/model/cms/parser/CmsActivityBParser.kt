/*
 * Turns a module's list of promotions into one CmsActivityB holding only those currently running,
 * or into no wrapper at all when none are. Filtering comes first, so the attributes are cast, and
 * the shared CmsSpaceInfo and title are built, only when at least one promotion survives. Each
 * surviving promotion is mapped to a CmsPromotion, with empty-string, zero or false defaults for
 * missing fields.
 */
package com.torlanix.data.model.cms.parser

import app.cms.module.CmsModuleItem
import app.promotion.data.PromotionDataResponse
import app.response.ActivityBAttributesResponse
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsPromotion
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import java.util.Date

class CmsActivityBParser : ICmsDataParser<Any?, Any?, CmsActivityB> {

    @Suppress("DEPRECATION")
    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsActivityB>> {
        // Keep only the promotions that are running right now
        val filterList = (response.data as List<PromotionDataResponse>?)?.filterNot {
            // Times are epoch-millisecond strings. A null becomes 0, and a non-numeric value
            // throws NumberFormatException from toLong.
            val startTime = (it.startTime ?: "0").toLong()
            val endTime = (it.endTime ?: "0").toLong()
            // The clock is read once per promotion, so the moment compared against can drift
            // slightly across a long list.
            val currentTime = Date().time

            // The window is half-open. With start 1000 and end 2000, a current time of 1500 is
            // kept and 2000 is dropped. A null end time becomes 0, so such a promotion is always
            // dropped.
            !(startTime <= currentTime && currentTime < endTime)
        }

        if (filterList.isNullOrEmpty()) {
            return emptyList()
        }

        val attributes = response.attributes as ActivityBAttributesResponse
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

        // Unlike the ActivityA parser, a switched-off title is still built here and carries its
        // isTurnOn flag, instead of falling back to the default.
        val cmsTitle = attributes.title?.let { titleResponse ->
            CmsTitle.Builder()
                .title(titleResponse.text)
                .isTurnOn(titleResponse.isTurnOn)
                .textStyle(
                    CmsTitleTextStyle(
                        titleResponse.textStyle.heading,
                        titleResponse.textStyle.color,
                        titleResponse.textStyle.align,
                    ),
                )
                .cmsSpaceInfo(spaceInfo)
                .build()
        } ?: CmsTitleDefaults.defaultTitle()

        val promotionList = filterList.map { promotion ->
            CmsPromotion(
                name = promotion.name ?: "",
                id = promotion.promotionId ?: 0,
                isPromotionEngine = promotion.isPromotionEngine ?: false,
                imageUrl = if (promotion.telreMex.isNullOrEmpty()) "" else promotion.telreMex?.get(0)?.salePageImageUrl ?: "",
                tag = promotion.appTagLabel ?: "",
                startTime = (promotion.startTime ?: "0").toLong(),
                endTime = (promotion.endTime ?: "0").toLong(),
                extraDateTimeText = promotion.extraDateTimeText ?: "",
            )
        }
        val cmsActivityB = CmsActivityB(
            title = cmsTitle,
            promotions = promotionList,
            activityLink = response.moduleKey ?: "",
            spaceInfo = spaceInfo,
        )
        return listOf(CmsModuleWrapper(cmsActivityB, CmsModuleEnum.ActivityB))
    }
}
