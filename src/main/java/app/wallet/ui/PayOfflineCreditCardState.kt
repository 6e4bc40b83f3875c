package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Null cards, index and pay code mean not loaded yet; callbacks default to no-ops.
 */
data class PayOfflineCreditCardState(
    val cards: List<CreditCard3>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onInstalmentClick: (String) -> Unit = StringNoOpAction,
    val onAddCardClick: () -> Unit = NoOpAction4.EMPTY,
    val onSelect: (Int) -> Unit = NoOpIntAction2,
)
