/*
 * Confirms the LINE binding entry dialog. It asks the fragment to show the privacy dialog first
 * and then dismisses the entry dialog.
 */
package zenmetix

import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class LineBindingEntryConfirmAction(
    private val fragment: BrivaNorFragmentV3,
    private val lineBindingEntryDialogFragment: LineBindingEntryDialogFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showLineBindingPrivacyDialog()
        lineBindingEntryDialogFragment.dismiss()
    }
}
