/*
 * Suspends while ScrollState jumps to the offset truncated to Int, so 12.9 becomes 12.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.ScrollState

internal suspend fun scrollbarScroll(scrollState: ScrollState, scrollOffset: Float) {
    scrollState.scrollTo(
        scrollOffset.toInt()
    )
}
