/*
 * Confirm callback for the privacy dialog: it starts LINE login through the activity's view model,
 * then dismisses the dialog.
 */
package brivanor.accountbinding

import com.torlanix.brivanor.accountbinding.AccountBindingActivity
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog

class LineBindingPrivacyConfirmAction(
    private val activity: AccountBindingActivity,
    private val dialog: LineBindingPrivacyDialog,
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.startLineLogin()
        dialog.dismiss()
    }
}
