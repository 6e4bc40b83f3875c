/*
 * Handles a present-error dialog state by calling openLink with the fragment's context, null and
 * the no-op UnitFactory; it ignores the state, and the fragment must be attached.
 */
package zenmetix

import app.modules.ModuleRegistry
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import member.settings.state.ShowPresentErrorDialog

internal class ShowDialogAction(private val fragment: BrivaNorFragmentV3) : (ShowPresentErrorDialog) -> Unit {
    override fun invoke(state: ShowPresentErrorDialog) {
        ModuleRegistry.couponService.openLink(
            fragment.requireContext(),
            null,
            UnitFactory
        )
    }
}
