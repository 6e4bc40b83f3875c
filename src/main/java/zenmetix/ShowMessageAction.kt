/*
 * Turns a ShowPresentDialog state into an offer popup through the coupon service, passing the
 * present name and type and a no-op callback. requireContext throws if the fragment is not
 * attached.
 */
package zenmetix

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.modules.ModuleRegistry
import member.settings.state.ShowPresentDialog

class ShowMessageAction(val fragment: BrivaNorFragmentV3) : Function1<ShowPresentDialog, Unit> {
    override fun invoke(action: ShowPresentDialog) {
        ModuleRegistry.couponService.showOffer(
            fragment.requireContext(),
            action.presentName,
            action.presentType,
            EmptyLambda.instance
        )
    }
}
