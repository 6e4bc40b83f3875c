package brivanor.cardmanager.handlers

import app.route.login.AppRoutes
import app.wallet.ui.IdRes2
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

/**
 * Opens the forgotten-card route in the main content frame; the setting passed in is not read.
 */
class BindCardForgetRouteHandler(
    private val fragment: MemberBindCardFragment
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {

    override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        AppRoutes.forgetMemberCard {
            this.route { it.withContainer(IdRes2.content_frame) }
            // The route takes no parameters.
            params { }
        }.navigate(fragment.context, null)
    }
}
