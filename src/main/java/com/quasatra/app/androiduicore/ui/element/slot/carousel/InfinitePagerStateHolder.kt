package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.pager.PagerState

class InfinitePagerStateHolder(
    val isInfinite: Boolean,
    val exactPageCount: () -> Int,
    val pagerState: PagerState,
) {

    val exactCurrentPage: () -> Int = {
        transformToExactPage(pagerState.currentPage)
    }

    suspend fun animateScrollToLastPage() {
        // Stepping back from page 0 wraps to the last exact page when not infinite; in infinite
        // mode the pager is first recentred and then moved to its final page index.
        var lastPageIndex = pagerState.currentPage - 1
        if (!isInfinite && lastPageIndex < 0) {
            lastPageIndex = exactPageCount.invoke() - 1
        } else if (lastPageIndex < 0) {
            this.resetInfinitePage()
            lastPageIndex = pagerState.pageCount - 1
        }
        pagerState.animateScrollToPage(lastPageIndex)
    }

    suspend fun animateScrollToNextPage() {
        var nextPageIndex = pagerState.currentPage + 1
        if (!isInfinite && nextPageIndex >= exactPageCount.invoke()) {
            nextPageIndex = 0
        } else if (nextPageIndex >= pagerState.pageCount) {
            this.resetInfinitePage()
            // After recentring, the target is pageCount + 1 rather than the next neighbour.
            nextPageIndex = pagerState.pageCount + 1
        }
        pagerState.animateScrollToPage(nextPageIndex)
    }

    /**
     * Jumps without animation to the same exact page near the initial infinite index, so scrolling
     * can continue in both directions.
     */
    suspend fun resetInfinitePage() {
        val initIndable = getInfiniteInitialIndex(exactPageCount.invoke())
        val newPageIndex = exactCurrentPage.invoke() + initIndable
        pagerState.scrollToPage(newPageIndex)
    }

    /**
     * Infinite pages repeat every exactPageCount, so page 12 with 5 pages maps to 2.
     */
    fun transformToExactPage(page: Int) = if (isInfinite) {
        page % exactPageCount.invoke()
    } else {
        page
    }
}
