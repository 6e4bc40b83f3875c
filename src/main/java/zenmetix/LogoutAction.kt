/*
 * Logs the member out from the BrivaNor fragment. It records a logout analytics event, clears the
 * tracker contacts and wipes the stored login data, then leaves the screen. The analytics steps
 * come before clearLoginData, and navigation comes last.
 */
package zenmetix

import analytics.AnalyticsTracker
import analytics.EmarsysTracker
import app.config.LoginComponentHolder
import app.location.AccountGate
import app.promotion.StringRes2
import app.route.login.AppRoutes
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.utils.AppNavigator
import member.settings.state.MemberSettingEmptyState

class LogoutAction(
    private val fragment: BrivaNorFragmentV3
) : (MemberSettingEmptyState) -> Unit {
    override fun invoke(state: MemberSettingEmptyState) {
        val tag = BrivaNorFragmentV3.CONSTANT_ZERO
        AnalyticsTracker.logGaEvent3(
            fragment.getString(StringRes2.ga_category_ui_action),
            fragment.getString(StringRes2.ga_action_member),
            fragment.getString(StringRes2.ga_label_logout)
        )
        val t = AnalyticsTracker.getInstance()
        // The Emarsys contact is cleared only when a member tracker exists. The product tracker is
        // checked on its own below, so either tracker can be absent.
        if (t.memberTracker != null) {
            EmarsysTracker.clearContact()
        }
        val e = t.productTracker
        if (e != null) {
            e.trackLogout()
        }
        LoginComponentHolder.loginComponent.getLoginManager().clearLoginData()
        // When adult censoring is required, the user goes to the login route. Otherwise the main
        // activity is restarted as a new task.
        if (AccountGate.isAdultCensorRequired()) {
            AppRoutes.loginMainRoute().navigate(fragment.requireActivity(), null)
        } else {
            AppNavigator.startMainActivityNewTask(fragment.requireActivity())
        }
    }
}
