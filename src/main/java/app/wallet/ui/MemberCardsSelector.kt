package app.wallet.ui

/**
 * Selects the member cards view when invoked.
 */
class MemberCardsSelector(
    private val onSelect: (CardViewHolder) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(CardViewHolder.MemberCards)
    }
}
