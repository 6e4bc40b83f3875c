/*
 * Opens the member bind-card screen from the card manager screen whenever an operation setting is
 * delivered; the setting itself is never read.
 */
package brivanor.cardmanager.handlers

import app.route.login.AppRoutes
import app.routing.MemberBindCardFragmentRoute
import app.wallet.ui.IdResources
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class BindCardRouteHandler(
    private val fragment: MemberCardManagerFragment
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {
    override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        // Passes FragmentInfoConfigurer as the third argument where the forget route passes null;
        // the destination key and container come from shared route and id resources.
        AppRoutes.fragmentRoute(MemberBindCardFragmentRoute.key, IdResources.content_frame, FragmentInfoConfigurer)
            .navigate(fragment.requireContext(), null)
    }
}
