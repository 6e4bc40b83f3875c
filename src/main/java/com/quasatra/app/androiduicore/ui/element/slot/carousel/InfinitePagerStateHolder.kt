/*
 * Wraps a Compose PagerState so a carousel either stops at its real page count or loops by using
 * 1000 virtual pages, each mapped back with a modulo. rememberInfinitePagerStateHolder starts an
 * infinite pager near the middle on a multiple of the real count. It recentres whenever the
 * settled page nears either end. The holder's next and previous helpers wrap in finite mode and
 * recentre first when the virtual range runs out. These helpers suspend, so they must be called
 * from a coroutine.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

class InfinitePagerStateHolder(
    val isInfinite: Boolean,
    val exactPageCount: () -> Int,
    val pagerState: PagerState,
) {

    /**
     * Each call reads the pager's page at that moment, mapped into the real page range.
     */
    val exactCurrentPage: () -> Int = {
        transformToExactPage(pagerState.currentPage)
    }

    suspend fun animateScrollToLastPage() {
        // Stepping back from page 0 wraps to the last exact page when not infinite; in infinite
        // mode the pager is first recentred and then moved to the previous neighbour.
        var lastPageIndex = pagerState.currentPage - 1
        if (!isInfinite && lastPageIndex < 0) {
            lastPageIndex = exactPageCount.invoke() - 1
        } else if (lastPageIndex < 0) {
            this.resetInfinitePage()
            lastPageIndex = pagerState.currentPage - 1
        }
        pagerState.animateScrollToPage(lastPageIndex)
    }

    suspend fun animateScrollToNextPage() {
        var nextPageIndex = pagerState.currentPage + 1
        if (!isInfinite && nextPageIndex >= exactPageCount.invoke()) {
            nextPageIndex = 0
        } else if (nextPageIndex >= pagerState.pageCount) {
            this.resetInfinitePage()
            // After recentring, the target is the next neighbour.
            nextPageIndex = pagerState.currentPage + 1
        }
        pagerState.animateScrollToPage(nextPageIndex)
    }

    /**
     * Jumps without animation to the middle block on the same real page. With 3 real pages the
     * initial index is 498, so real page 2 lands on 500.
     */
    suspend fun resetInfinitePage() {
        val initIndable = getInfiniteInitialIndex(exactPageCount.invoke())
        val newPageIndex = exactCurrentPage.invoke() + initIndable
        pagerState.scrollToPage(newPageIndex)
    }

    /**
     * With 3 real pages, virtual page 500 maps to 500 % 3 = 2.
     */
    fun transformToExactPage(page: Int) = if (isInfinite) {
        page % exactPageCount.invoke()
    } else {
        page
    }
}

private const val INFINITE_PAGE_COUNT = 1000

/**
 * The largest multiple of the real count not above 500, so the virtual index modulo the count
 * still equals the real page.
 */
private fun getInfiniteInitialIndex(realPageCount: Int) = INFINITE_PAGE_COUNT / 2 - INFINITE_PAGE_COUNT / 2 % realPageCount

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun rememberInfinitePagerStateHolder(
    isInfinite: Boolean,
    initialPage: Int = 0,
    initialPageOffsetFraction: Float = 0f,
    pageCount: () -> Int,
): InfinitePagerStateHolder {
    /* When carousel is infinite, give it a very large page count and start in the middle */
    val adjustedPageCount = remember(isInfinite, pageCount) { { if (isInfinite) INFINITE_PAGE_COUNT else pageCount() } }
    // Infinite mode shifts the initial page into the middle block, leaving room to scroll both
    // ways.
    val pagerState = rememberPagerState(
        if (isInfinite) initialPage + getInfiniteInitialIndex(pageCount()) else initialPage,
        initialPageOffsetFraction,
        pageCount = adjustedPageCount
    )

    // Remembered without keys, so the first isInfinite, pageCount and pagerState are kept across
    // recompositions.
    val infinitePagerStateHolder = remember {
        InfinitePagerStateHolder(
            isInfinite = isInfinite,
            exactPageCount = pageCount,
            pagerState = pagerState,
        )
    }
    if (isInfinite) LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect {
            // A settled page of 999 or 0 is one step from an end.
            if (it + 1 >= INFINITE_PAGE_COUNT || it - 1 < 0)
            // Reset when getting close to the ends
                infinitePagerStateHolder.resetInfinitePage()
        }
    }
    return infinitePagerStateHolder
}
