/*
 * Click callback that always reports the member-cards manage action to onSelect.
 */
package app.wallet.ui

class MemberCardsSelector(
    private val onSelect: (ManageAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(ManageAction.MemberCards)
    }
}
