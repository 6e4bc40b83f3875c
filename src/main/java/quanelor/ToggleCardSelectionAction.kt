/*
 * Flips the selection of every card whose code matches the item's code, then redraws one row.
 */
package quanelor

class ToggleCardSelectionAction(private val adapter: ForgottenCardAdapter) : (ForgottenMemberCardItem) -> Unit {
    override fun invoke(item: ForgottenMemberCardItem) {
        var selectedIdx = -1
        for ((index, card) in adapter.cards.withIndex()) {
            if (card.code == item.code) {
                card.isSelected = !card.isSelected
                selectedIdx = index
            }
        }
        // -1 means no card matched, so no row is redrawn. With duplicate codes every match flips,
        // but only the last index is notified.
        if (selectedIdx != -1) {
            adapter.notifyItemChanged(selectedIdx)
        }
    }
}
