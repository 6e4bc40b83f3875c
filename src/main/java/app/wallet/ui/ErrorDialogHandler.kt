/*
 * Turns a wallet error into a dialog on the activity that hosts a PayOfflineFragment. Invoking the
 * handler with a WalletErrorInfo picks a dialog by the ErrorType it carries. Most cases go through
 * showErrorDialog, while an empty card builds a two-button UpDownDialogFragment. The system error
 * cases add the wallet error code to their text. The button callbacks reach back into the fragment
 * to refresh the code, add a card or set its flag.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.UpDownDialogFragment

class ErrorDialogHandler(private val fragment: PayOfflineFragment) : (WalletErrorInfo<*>?) -> Unit {

    override fun invoke(info: WalletErrorInfo<*>?) {
        // A null info shows no dialog at all.
        info?.let {
            // info.info must hold an ErrorType; any other value makes this cast throw
            // ClassCastException.
            val error = info.info as ErrorType
            val walletErrorCode = info.walletErrorCode
            val fragment = fragment
            when (error) {
                // The only two-button case: positive opens add-card, negative calls setFlag on the
                // fragment.
                // The dialog does not close itself on a click, so each button closes it first.
                ErrorType.EmptyCreditCard ->
                    UpDownDialogFragment()
                        .apply {
                            this.titleText = fragment.getString(R.string.dialog_no_credit_card_title)
                            this.descriptionText = fragment.getString(R.string.dialog_no_credit_card_desc)
                            this.positiveButtonText =
                                this@ErrorDialogHandler.fragment.getString(
                                    R.string.pay_offline_add_credit_card,
                                )
                            this.dismissCallback = { dismiss(); this@ErrorDialogHandler.fragment.openAddCreditCard() }
                            this.negativeButtonText =
                                this@ErrorDialogHandler.fragment.getString(R.string.dialog_return)
                            this.secondaryCallback = { dismiss(); this@ErrorDialogHandler.fragment.setFlag() }
                        }
                        .showDialogSafely(
                            fragment.requireActivity().supportFragmentManager,
                            "empty.credit.card",
                        )

                // Only this case and SystemFatalError set onClick. Here the click calls back into
                // the fragment's refreshCodeWithNull.
                ErrorType.CodeExpired ->
                    fragment.requireActivity().showErrorDialog(
                        fragment.getString(R.string.pay_offline_code_expired_title),
                        fragment.getString(R.string.pay_offline_code_expired_desc),
                        onClick = { this@ErrorDialogHandler.fragment.refreshCodeWithNull() },
                    )

                // Passes only a description, so the title and click behaviour are whatever
                // showErrorDialog uses when they are omitted.
                ErrorType.MethodError ->
                    fragment.requireActivity().showErrorDialog(
                        description = fragment.getString(R.string.dialog_desc_method_error),
                    )

                ErrorType.QRCodeError ->
                    fragment.requireActivity().showErrorDialog(
                        fragment.getString(R.string.dialog_qr_code_error_title),
                        fragment.getString(R.string.dialog_qr_code_error_desc),
                    )

                // Both system error cases share one description with walletErrorCode appended by
                // appendErrorCode. This temporary case adds no click action, while the fatal case
                // below also runs ShowSystemErrorAction on click.
                ErrorType.SystemTempError ->
                    fragment.requireActivity().showErrorDialog(
                        description =
                            appendErrorCode(
                                fragment.getString(R.string.error_dialog_system_description),
                                walletErrorCode,
                            ),
                    )

                ErrorType.SystemFatalError ->
                    fragment.requireActivity().showErrorDialog(
                        description =
                            appendErrorCode(
                                fragment.getString(R.string.error_dialog_system_description),
                                walletErrorCode,
                            ),
                        onClick = ShowSystemErrorAction,
                    )
            }
        }
    }
}
