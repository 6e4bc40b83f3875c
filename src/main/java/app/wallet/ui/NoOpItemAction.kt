/*
 * Card callback that discards the stored card code it receives.
 */
package app.wallet.ui

object NoOpItemAction : (StoredCardCode) -> Unit {
    override fun invoke(card: StoredCardCode) {}
}
