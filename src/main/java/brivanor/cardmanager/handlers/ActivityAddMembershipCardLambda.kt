package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

/**
 * Takes the forgotten-card flow back to the bind (add) membership card page when its view model
 * reports the card manager state.
 */
class ActivityAddMembershipCardLambda(private val activity: MemberCardManagerActivity) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        activity.showBindCardFragment()
    }
}
