/*
 * Immutable UI state for a stored-value card list; every field defaults to null, a fresh scroll
 * state, or a callback that does nothing.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineStoredValueState(
    val cards: List<StoredCardCode>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = { _: Int -> },
    val onEntryClick: (StoredCardCode) -> Unit = { _: StoredCardCode -> }
)
