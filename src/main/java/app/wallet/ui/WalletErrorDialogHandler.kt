/*
 * Turns wallet error events seen by the stored-value fragment into dialogs or messages for the
 * user. A null event is ignored. Otherwise the event's category is compared by identity against
 * each ErrorCategory object to pick the feedback, and the wallet error code is appended only for
 * the two system-error categories. All text comes from the fragment's resources, and most branches
 * call requireActivity, which throws if the fragment is not attached when an event arrives.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorCategory
import com.garravio.sdk.wallet.StoredValueFragment

class WalletErrorDialogHandler(private val self: StoredValueFragment) : (WalletErrorInfo<ErrorCategory>?) -> Unit {
    override fun invoke(event: WalletErrorInfo<ErrorCategory>?) {
        event?.let {
            val errorInfo = it.info
            val errorCode = it.walletErrorCode
            // A category that matches none of these branches falls through silently and shows
            // nothing.
            when {
                errorInfo === ErrorCategory.CodeExpired -> {
                    val activity = self.requireActivity()
                    val title = self.getString(StringResources.pay_offline_code_expired_title)
                    val message = self.getString(StringResources.pay_offline_code_expired_desc)
                    // Confirming loads a fresh pay code.
                    val action: (androidx.fragment.app.FragmentActivity) -> Unit = { self.viewModel.value.refreshPage() }
                    activity.showErrorDialog(title, message, onClick = action)
                }
                // Unlike the expired-code case, confirming this dialog runs the shared
                // ErrorDialogShower callback rather than a page refresh.
                errorInfo === ErrorCategory.QRCodeError -> {
                    val activity = self.requireActivity()
                    val title = self.getString(StringResources.dialog_qr_code_error_title)
                    val message = self.getString(StringResources.dialog_qr_code_error_desc)
                    activity.showErrorDialog(title, message, onClick = ErrorDialogShower)
                }
                // A verification failure is shown as a fragment message instead of a dialog, so no
                // activity is needed.
                errorInfo === ErrorCategory.TransactionVerifyError -> {
                    val message = self.getString(StringResources.dialog_transaction_verfiy_error_desc)
                    self.showMessage(message)
                }
                // Feature and method errors both show dialogs with only a description, leaving the
                // title and click handling to showErrorDialog's defaults.
                errorInfo === ErrorCategory.FeatureError -> {
                    val activity = self.requireActivity()
                    val message = self.getString(StringResources.dialog_desc_feature_error)
                    activity.showErrorDialog(description = message)
                }
                errorInfo === ErrorCategory.MethodError -> {
                    val activity = self.requireActivity()
                    val message = self.getString(StringResources.dialog_desc_method_error)
                    activity.showErrorDialog(description = message)
                }
                // Temporary and fatal system errors share the same description with the wallet
                // error code appended; only the fatal case attaches SystemErrorDialog as the click
                // action.
                errorInfo === ErrorCategory.SystemTempError -> {
                    val activity = self.requireActivity()
                    val base = self.getString(StringResources.error_dialog_system_description)
                    val message = appendErrorCode(base, errorCode)
                    activity.showErrorDialog(description = message)
                }
                errorInfo === ErrorCategory.SystemFatalError -> {
                    val activity = self.requireActivity()
                    val base = self.getString(StringResources.error_dialog_system_description)
                    val message = appendErrorCode(base, errorCode)
                    val action = SystemErrorDialog
                    activity.showErrorDialog(description = message, onClick = action)
                }
            }
        }
    }
}
