/*
 * Holds the offline stored-value pay state; every field has a default, and refresh does nothing by
 * default.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap

data class StoredValueOfflineState(
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val cardsState: StoredValueCardsState? = null,
    val onRefresh: () -> Unit = {},
)
