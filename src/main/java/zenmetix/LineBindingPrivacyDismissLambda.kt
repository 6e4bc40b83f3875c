/*
 * Dismisses the given line binding privacy dialog when invoked with no arguments.
 */
package zenmetix

import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog

class LineBindingPrivacyDismissLambda(private val dialog: LineBindingPrivacyDialog) :
    Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
