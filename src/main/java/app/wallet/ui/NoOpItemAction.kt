package app.wallet.ui

/**
 * Placeholder card callback that ignores the card.
 */
object NoOpItemAction : (StoredValueCard) -> Unit {
    override fun invoke(card: StoredValueCard) {}
}
