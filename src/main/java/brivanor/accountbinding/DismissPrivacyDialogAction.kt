/*
 * Callback that, when invoked, dismisses the privacy dialog it was built with.
 */
package brivanor.accountbinding

import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog

class DismissPrivacyDialogAction(private val dialog: LineBindingPrivacyDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
