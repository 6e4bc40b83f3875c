/*
 * Shows the fragment's LINE binding privacy dialog each time it is invoked.
 */
package zenmetix

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class RefreshAction(
    private val fragment: BrivaNorFragmentV3
) : Function0<Unit> {
    override fun invoke() {
        BrivaNorFragmentV3.showLineBindingPrivacyDialog(fragment)
    }
}
