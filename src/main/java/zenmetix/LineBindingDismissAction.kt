/*
 * Closes the LineBindingResultPopup. When shouldRefresh is set, it first has the fragment show its
 * privacy dialog.
 */
package zenmetix

import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class LineBindingDismissAction(
    private val shouldRefresh: Boolean,
    private val fragment: BrivaNorFragmentV3,
    private val popup: LineBindingResultPopup
) : () -> Unit {
    override fun invoke() {
        if (shouldRefresh) {
            fragment.showLineBindingPrivacyDialog()
        }
        popup.dismiss()
    }
}
