/*
 * Holds a snapshot of stored-value screen state along with its type-switch callback.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.TransactionType

data class StoredValueState(
    val type: TransactionType?,
    val cards: List<StoredCardCode>?,
    val currentCardIndex: Int?,
    val offlineState: StoredValueOfflineState?,
    val onlineState: StoredValueOnlineState?,
    val onTypeSwitch: (TransactionType) -> Unit
){
    /**
     * This is null when cards or the index is null, or when the index is out of range.
     */
    val currentCard = if (cards != null && currentCardIndex != null) cards.getOrNull(currentCardIndex) else null
}
