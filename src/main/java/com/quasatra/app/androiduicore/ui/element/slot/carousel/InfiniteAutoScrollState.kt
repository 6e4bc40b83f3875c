package com.quasatra.app.androiduicore.ui.element.slot.carousel

import kotlinx.coroutines.Job

/**
 * 用來保存無限循環滾動的自動滾動協程，
 * 以免在 composable 因為 recomposition 而出現多個自動滾動協程。
 */
data class InfiniteAutoScrollState(
    var autoScrollJob: Job? = null,
) {
    /**
     * 在使用者手動滾動 Pager 時，取消自動滾動的協程。
     */
    fun stopAutoScrollWhenForceScrolling() {
        // The cancelled job stays stored; its isActive becomes false, which allows a relaunch.
        autoScrollJob?.cancel()
    }
}
