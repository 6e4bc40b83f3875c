/*
 * Converts a board module's attributes and its list data into one CmsIxroRix tagged BoardA.
 * Spacing is built first and reused by the title. The data list is cast to board entries, and each
 * entry becomes a card that uses the resized image set of its last content. The board info
 * supplies the brand data and the footer text.
 */
package com.torlanix.data.model.cms.parser

import androidx.compose.runtime.internal.StabilityInferred
import app.board.dto.BoardAAttributesDTO as BoardAttributes
import app.board.dto.BoardDataDTO as BoardData
import app.cms.module.CmsModuleItem
import cms.CmsTitleDefaults
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsIxroRix
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import ixrorix.IxroRixCardData
import ixrorix.IxroRixResizeImage

/**
 * Turns a staff board module into one wrapped CmsIxroRix, with each card's nullable fields
 * defaulted to empty or false.
 */
@StabilityInferred(parameters = 1)
class CmsBoardAParser : ICmsDataParser<Any?, Any?, CmsIxroRix> {

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsIxroRix>> {
        // The cast throws ClassCastException if the attributes are not a BoardAAttributesDTO.
        val attrs = response.attributes as BoardAttributes
        // A null module key becomes an empty string, so the built board always has a key.
        val moduleKey = response.moduleKey ?: ""
        val cmsSpaceInfo = attrs.spaceInfo?.let {
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting
                    ?: "default",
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

        // The cast is unchecked, so a list with another element type fails only when an element is
        // read inside the map. A null data list gives no cards.
        @Suppress("UNCHECKED_CAST")
        val cards = (response.data as List<BoardData>?)?.map { data ->
            val mediaContentIndex =
                data.contents?.lastOrNull()
            // Only the last content entry's images are used; when contents is null or empty, all
            // four image sizes become empty strings.
            val imageUrls = mediaContentIndex?.resizeImage

            val origin = imageUrls?.origin ?: ""
            val medium = imageUrls?.m ?: ""
            val small = imageUrls?.s ?: ""
            val large = imageUrls?.l ?: ""

            IxroRixCardData(
                primaryId = data.primaryId ?: "",
                workId = data.workId ?: "",
                staffName = data.primaryTitle ?: "",
                brandName = data.secondaryTitle ?: "",
                // The board item's information line takes the place of the model height.
                modelHeight = data.information ?: "",
                resizeImage = IxroRixResizeImage(
                    origin = origin,
                    m = medium,
                    s = small,
                    l = large
                ),
                hasVideoContent = data.hasVideoContent ?: false
            )
        } ?: emptyList()

        // A missing boardInfo gives empty brand data and an empty footer; null brand entries are
        // removed when the board is built.
        val boardInfoBrandRootData = attrs.boardInfo?.brandData.orEmpty()
        val boardInfoContentText = attrs.boardInfo?.text.orEmpty()

        val board = CmsIxroRix(
            title = cmsTitle,
            ixroRixItemList = cards,
            brandData = boardInfoBrandRootData.filterNotNull(),
            footerText = boardInfoContentText,
            moduleKey = moduleKey,
            cmsSpaceInfo = cmsSpaceInfo
        )

        return listOf(
            CmsModuleWrapper(board, CmsModuleEnum.BoardA)
        )
    }
}
