/*
 * Runs the logout action when invoked and ignores the loading state it receives. It first logs an
 * analytics event built from the fragment's strings. It then clears the stored member preferences,
 * restarts the main activity as a new task and opens the login route, in that order. Each step
 * uses the wrapped fragment's activity.
 */
package zenmetix

import analytics.AnalyticsTracker
import app.modules.ModuleRegistry
import app.promotion.StringRes2
import app.route.login.AppRoutes
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.utils.AppNavigator
import member.settings.state.MemberSettingLoadingState

class LogoutClickHandler(private val fragment: BrivaNorFragmentV3) : Function1<MemberSettingLoadingState, Unit> {

    override fun invoke(state: MemberSettingLoadingState) {
        val f = fragment
        AnalyticsTracker.logGaEvent3(
            f.getString(app.promotion.StringRes2.ga_category_ui_action),
            f.getString(app.promotion.StringRes2.ga_action_member),
            f.getString(app.promotion.StringRes2.ga_label_logout),
        )
        com.torlanix.base.config.AppConfig.memberPrefs.clear()
        com.torlanix.utils.AppNavigator.startMainActivityNewTask(f.activity)
        app.route.login.AppRoutes.loginMainRoute().navigate(f.activity, null)
    }
}
