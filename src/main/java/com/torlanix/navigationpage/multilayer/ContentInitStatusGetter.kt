/*
 * Decides where a content list starts scrolled. It counts the current content's items and keeps
 * the saved first-visible status only if its index is inside that count, else returns the top. The
 * saved status is cleared on each call, so it is used at most once.
 */
package com.torlanix.navigationpage.multilayer

import app.navigation5.SidebarContent
import app.sidebar.MultiLayerContentViewModel
import sidebar2.FirstVisibleSidebarStatus

internal class ContentInitStatusGetter(
    private val receiver: MultiLayerContentViewModel
) : () -> FirstVisibleSidebarStatus {
    override fun invoke(): FirstVisibleSidebarStatus {
        val contentItemSize = when (val uiContent = receiver.content.value) {
            is SidebarContent.TextContent -> {
                uiContent.contentList.size
            }
            is SidebarContent.GridContent -> {
                val categoryId = uiContent.categoryId
                val couponList = receiver.repository.sidebarStatus.customListCache[categoryId.toString()]
                // For a grid, a non-empty cached list adds its size plus two; e.g. 10 items and 3
                // cached entries give 15, so a saved index of 14 is kept and 15 resets to (0, 0).
                val couponSize = if (!couponList.isNullOrEmpty()) couponList.size + 2 else 0
                uiContent.contentList.size + couponSize
            }
            else -> 0 // case where without data
        }

        // keep the saved position only if it still points inside the content
        val currentStatus = receiver.currentJob?.let {
            if (it.index in 1 until contentItemSize) {
                it.copy()
            } else {
                FirstVisibleSidebarStatus(0, 0)
            }
        } ?: FirstVisibleSidebarStatus(0, 0)

        receiver.currentJob = null
        return currentStatus
    }
}
