/*
 * Navigates from the bind-card screen to the forget-member-card screen and never reads the
 * operation setting passed in.
 */
package brivanor.cardmanager.handlers

import app.route.login.AppRoutes
import app.routing.ForgetMemberCardFragmentRoute
import app.wallet.ui.IdResources
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

class BindCardForgetRouteHandler(
    private val fragment: MemberBindCardFragment
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {

    override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        // The third argument is null here, while the bind route passes FragmentInfoConfigurer;
        // both navigate into the same content frame using the fragment's context.
        AppRoutes.fragmentRoute(ForgetMemberCardFragmentRoute.key, IdResources.content_frame, null)
            .navigate(fragment.requireContext(), null)
    }
}
