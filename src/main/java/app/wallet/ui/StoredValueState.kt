package app.wallet.ui

import com.garravio.sdk.wallet.PaymentMode

data class StoredValueState(
    val type: PaymentMode?,
    val cards: List<StoredCard>?,
    val currentCardIndex: Int?,
    val offlineState: StoredValueOfflineState?,
    val onlineState: StoredValueOnlineState?,
    val onTypeSwitch: (PaymentMode) -> Unit
){
    /**
     * Null when either field is null or the index is out of range, e.g. index 3 with 2 cards.
     */
    val currentCard = if (cards != null && currentCardIndex != null) cards.getOrNull(currentCardIndex) else null
}
