/*
 * Builds one CmsQuickEntryModule tagged QuickEntryA from a CMS item whose attributes are a
 * QuickEntryAttributeResponse. Each material becomes a CmsQuickEntryItem whose picture URL joins
 * imageRoutePath to the mobile image path. If no item has a picture and none is a preset image,
 * the list is emptied and the title is hidden. The row count is either the configured value or,
 * when paging is off, derived from the remaining item count.
 */
package com.torlanix.data.model.cms.parser

import androidx.compose.runtime.internal.StabilityInferred
import app.cms.recommend.CardScaleUtils
import app.cms.module.CmsModuleItem
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import quickentry.response.QuickEntryAttributeResponse

@StabilityInferred(parameters = 1)
class CmsQuickEntryModuleParser(private val imageRoutePath: String?) : ICmsDataParser<Any?, Any?, CmsQuickEntryModule> {

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsQuickEntryModule>> =
        with(response) {
            val attributes = response.attributes as QuickEntryAttributeResponse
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
            // Missing layout, text toggle or arrangement fall back to empty colors, hidden item
            // text, 2 rows, 4 columns and paging on.
            val backgroundColor = attributes.layoutStyle?.backgroundColor.orEmpty()
            val textColor = attributes.layoutStyle?.color.orEmpty()
            val isShowText = attributes.isEnableText?.isTurnOn ?: false
            val displayRowCount = attributes.arrangement?.displayRowCount ?: 2
            val displayColumnCount = attributes.arrangement?.displayColumnCount ?: 4
            val isPagingEnable = attributes.arrangement?.isPagingEnable ?: true
            val items = mutableListOf<CmsQuickEntryItem>()

            // pictureUrl is imageRoutePath followed by imageUrlMobile only when both are non-null,
            // otherwise empty. Size defaults to 100 by 100. isPresetImage is true when the flag is
            // null or true, or when CardScaleUtils.isAspectRatioEqual returns true for startTime
            // and endTime. A null materialList leaves items empty.
            attributes.quickEntryItems?.materialList?.forEach {
                items.add(
                    CmsQuickEntryItem(
                        itemKey = it.itemKey.orEmpty(),
                        title = it.text.orEmpty(),
                        pictureUrl = imageRoutePath?.let { item ->
                            it.imageUrlMobile?.let { image ->
                                "$item$image"
                            }
                        }.orEmpty(),
                        pictureWidth = it.mobileImageInfo?.width ?: 100,
                        pictureHeight = it.mobileImageInfo?.height ?: 100,
                        linkUrl = it.linkUrl.orEmpty(),
                        isPresetImage =
                            it.isPresetImage != false ||
                                CardScaleUtils.isAspectRatioEqual(
                                    it.startTime,
                                    it.endTime,
                                ),
                    ),
                )
            }
            // 1. 當所有項目都沒有圖片網址且並非預設圖示時，標記為隱藏
            val isAllItemsPotentiallyHidden = items.all {
                // all returns true on an empty list, so a module with no materials is also treated
                // as hidden. The empty-string check matches the orEmpty fallback used for
                // pictureUrl.
                it.pictureUrl == "" && !it.isPresetImage
            }

            // 2. 執行資料清空
            if (isAllItemsPotentiallyHidden) {
                // Clearing before the title and row count are computed means a hidden module
                // reports zero items and, with paging off, zero rows.
                items.clear()
            }

            // isHide receives the all-hidden flag. A null title attribute skips this and uses the
            // default title, which does not get that flag.
            val title = attributes.title?.let {
                CmsTitle.Builder()
                    .title(it.text)
                    .isTurnOn(it.isTurnOn)
                    .isHide(isAllItemsPotentiallyHidden)
                    .cmsSpaceInfo(cmsSpaceInfo)
                    .textStyle(CmsTitleTextStyle(it.textStyle.heading, it.textStyle.color, it.textStyle.align))
                    .build()
            } ?: CmsTitleDefaults.defaultTitle()

            // 分頁計算邏輯
            val finalDisplayRowCount = if (!isPagingEnable) {
                // Ceiling division of item count by column count: 10 items in 4 columns give 2 + 1
                // = 3 rows, while 8 items give exactly 2. displayColumnCount must be non-zero
                // here, since integer division by zero throws.
                items.size.let { totalQuickEntryCount ->
                    (totalQuickEntryCount / displayColumnCount) +
                        if (totalQuickEntryCount % displayColumnCount == 0) 0 else 1
                }
            } else {
                // With paging on, the configured row count is used no matter how many items exist.
                displayRowCount
            }

            return listOf(
                CmsModuleWrapper(
                    CmsQuickEntryModule(
                        title = title!!,
                        backgroundColor = backgroundColor,
                        textColor = textColor,
                        isShowItemTitle = isShowText,
                        row = finalDisplayRowCount,
                        column = displayColumnCount,
                        quickEntryItems = items,
                        cmsSpaceInfo = cmsSpaceInfo,
                        isPagingEnable = isPagingEnable,
                    ),
                    CmsModuleEnum.QuickEntryA,
                ),
            )
        }
}
