/*
 * Handles a click by casting the untyped target according to actionType. It dismisses the toolbox
 * dialog, swaps the verify-code warning for its input field, runs the notification dialog's
 * callback and dismisses it, or opens search with the clicked text. Any other value asks the
 * wallet view model to send via SMS.
 */
package app.ui.toolbox

import android.view.View
import android.widget.TextView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.postnotification.PostNotificationDialog
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.utils.AppNavigator
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.garravio.sdk.wallet.WalletDialogFragment

class DialogClickListener(val target: Any, val actionType: Int) :View.OnClickListener{
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> (target as FloatingToolbox).toolboxDialog.dismiss()
            1 -> {
                val fragment = target as VerifyCodeFragment
                fragment.binding.verifyCodeFieldWarning.visibility = View.GONE
                fragment.binding.verifyCodeField.visibility = View.VISIBLE
            }
            2 -> {
                val dialog = target as PostNotificationDialog
                // The dialog's callback runs before dismiss; the dialog closes even without one.
                dialog.onDismissCallback?.invoke()
                dialog.dismiss()
            }
            // The clicked view must be a TextView, because its text becomes the search query; any
            // other view makes the cast throw.
            3 -> AppNavigator.openSearchView(
                (target as SearchResultFragment).requireContext(),
                (v as TextView).text.toString(), null, null, false)
            else -> (target as WalletDialogFragment).viewModel.sendViaSms()
        }
    }
}
