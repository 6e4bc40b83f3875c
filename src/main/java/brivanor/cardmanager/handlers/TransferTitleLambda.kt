package brivanor.cardmanager.handlers

import app.startup3.AppStrings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

/**
 * The card manager's snackbarEvents: a card was unbound with no points to report (no point value or
 * no card to receive them), so only the success title is shown briefly; the list reloads meanwhile.
 */
class TransferTitleLambda(private val fragment: MemberCardManagerFragment) : (Unit) -> Unit {
    override fun invoke(param1: Unit) {
        MemberCardManagerFragment.showToast(fragment, AppStrings.member_card_manager_unbind_success_popup_title)
    }
}
