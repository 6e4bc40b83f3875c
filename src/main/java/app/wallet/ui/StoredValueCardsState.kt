/*
 * Holds a card list's scroll state and selection callback; the defaults give fresh scroll state
 * and a callback that ignores the index.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class StoredValueCardsState(
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = { _: Int -> },
)
