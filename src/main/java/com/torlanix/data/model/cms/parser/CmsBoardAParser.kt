package com.torlanix.data.model.cms.parser

import androidx.compose.runtime.internal.StabilityInferred
import app.board.dto.BoardAttributes
import app.board.dto.BoardData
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
        // Unchecked cast: other attribute types throw ClassCastException.
        val attrs = response.attributes as BoardAttributes
        // A null module key becomes an empty string.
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

        val cmsTitle = attrs.title?.let {
            val textStyleResponse = it.textStyle
            val titleTextStyle = CmsTitleTextStyle(
                textStyle = textStyleResponse.textStyle,
                color = textStyleResponse.color,
                backgroundColor = textStyleResponse.backgroundColor
            )
            val titleBuilder = CmsTitle.Builder().title(it.text).isTurnOn(it.isTurnOn).cmsSpaceInfo(cmsSpaceInfo)
                .textStyle(titleTextStyle)
            titleBuilder.build()
        } ?: CmsTitleDefaults.defaultTitle()

        // Unchecked cast: a list holding other element types fails only when an element is read
        // inside map.
        @Suppress("UNCHECKED_CAST")
        val cards = (response.data as List<BoardData>?)?.map { data ->
            val mediaContentIndex =
                data.videoContentIndex?.lastOrNull()
            val imageUrls = mediaContentIndex?.resizeImage

            val origin = imageUrls?.origin ?: ""
            val medium = imageUrls?.medium ?: ""
            val small = imageUrls?.small ?: ""
            val large = imageUrls?.large ?: ""

            IxroRixCardData(
                workContent = data.contents ?: "",
                accountId = data.primaryId ?: "",
                workId = data.workId ?: "",
                title = data.primaryTitle ?: "",
                secondaryTitle = data.secondaryTitle ?: "",
                image = IxroRixResizeImage(
                    origin = origin,
                    medium = medium,
                    small = small,
                    large = large
                ),
                hasVideo = data.hasVideoContent ?: false
            )
        } ?: emptyList()

        // A missing board info gives empty brand data and empty text.
        val boardInfoBrandRootData = attrs.boardInfo?.brandData.orEmpty()
        val boardInfoContentText = attrs.boardInfo?.text.orEmpty()

        val board = CmsIxroRix(
            title = cmsTitle,
            cards = cards,
            brandRootData = boardInfoBrandRootData,
            boardInfo = boardInfoContentText,
            moduleKey = moduleKey,
            spaceInfo = cmsSpaceInfo
        )

        return listOf(
            CmsModuleWrapper(board, CmsModuleEnum.BoardA)
        )
    }
}
