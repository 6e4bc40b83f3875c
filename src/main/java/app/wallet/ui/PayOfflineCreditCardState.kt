/*
 * Screen state that holds the cards, the selected index, the pay code and the list scroll
 * position; each handler defaults to a no-op, so a default instance works before handlers are
 * supplied.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineCreditCardState(
    val cards: List<PayOfflineCreditCard>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onInstalmentClick: (String) -> Unit = StringNoOpAction,
    val onAddCardClick: () -> Unit = AddCardClickNoOpAction.EMPTY,
    val onSelect: (Int) -> Unit = CardSelectNoOpAction,
)
