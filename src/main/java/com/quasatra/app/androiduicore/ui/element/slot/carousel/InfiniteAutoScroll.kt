/*
 * Drives a timed carousel while enabled: an effect keyed on the pager holder watches
 * isScrollInProgress, and whenever the pager goes idle without a live job it launches one that
 * waits an interval, scrolls to the next page and repeats. The job lives in
 * InfiniteAutoScrollState, so recompositions reuse it.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 根據 [isEnable] 決定是否開啟自動循環滾動。
 *
 * 會在 [pagerState] 改變時，重新啟動自動滾動。
 *
 * @param isEnable 是否開啟自動循環滾動。
 * @param autoScrollInterval 循環滾動時使用的間隔時間。
 * @param pagerState 用於監聽滾動的 PagerState。
 * @param infiniteAutoScrollState 用於管理 UI 所需的滾動操作。
 */
@Composable
fun infiniteAutoScroll(
    isEnable: Boolean,
    autoScrollInterval: Long,
    pagerState: InfinitePagerStateHolder,
    infiniteAutoScrollState: InfiniteAutoScrollState = remember { InfiniteAutoScrollState() }
) {
    if (isEnable) {
        // The job is launched in this effect's scope, so it is cancelled when the effect leaves
        // composition or pagerState changes.
        LaunchedEffect(pagerState) {
            // This is false only during the job's own page animation, so its scroll never cancels
            // it.
            var isDelaying = false
            snapshotFlow { pagerState.pagerState.isScrollInProgress }.collect { isInProgress ->
                // 當 Pager 閒置且自動滾動的協程沒有在運作（isActive）時，才啟動自動滾動的協程。
                // 如果已經在協程中，就不重新啟動，以避免重複和不必要的自動滾動。
                if (!isInProgress) {
                    val autoScrollJob = infiniteAutoScrollState.autoScrollJob
                    if (autoScrollJob == null || !autoScrollJob.isActive) {
                        infiniteAutoScrollState.autoScrollJob = launch {
                            isDelaying = true
                            delay(autoScrollInterval)
                            while (true) {
                                isDelaying = false
                                pagerState.animateScrollToNextPage()

                                isDelaying = true
                                delay(autoScrollInterval)
                            }
                        }
                    }
                }
                // For example, with a 3000 ms interval and a drag at 1500 ms, the job is
                // cancelled, and once the drag ends a new job waits a full 3000 ms.
                if (isInProgress && isDelaying) {
                    infiniteAutoScrollState.stopAutoScrollWhenForceScrolling()
                }
            }
        }
    }
}
