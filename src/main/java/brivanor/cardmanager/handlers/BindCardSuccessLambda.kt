package brivanor.cardmanager.handlers

import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

/**
 * The card manager's messageEvents: a card was bound and no point-transfer popup follows (the
 * bound card cannot transfer points, or no card code came back), so the success is only toasted.
 */
class BindCardSuccessLambda(private val fragment: MemberCardManagerFragment) : (Unit) -> Unit {
    override fun invoke(param1: Unit) {
        MemberCardManagerFragment.showToast(fragment, R.string.member_card_manager_bind_card_success_message)
    }
}
