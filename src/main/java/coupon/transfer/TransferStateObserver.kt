/*
 * Maps each TransferResult from the view model onto the transfer screen. Input errors become hints
 * under the phone field and server messages become dialogs. Success shows a toast and closes the
 * screen, and a double-confirm dialog leads to the actual transfer. Values that are null or not a
 * TransferResult are ignored.
 */
package coupon.transfer

import android.app.Activity
import android.widget.Toast
import android.content.DialogInterface
import app.dialogs.AlertDialogHelper
import app.image.ToastHelper
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import zenmetix.NoOpClickListener
import transfer.TransferResult

class TransferStateObserver(
    private val fragment: CouponTransferFragment
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (val it = t as? TransferResult ?: return) {
            TransferResult.EmptyInput -> {
                fragment.phoneInputView.showErrorHint(fragment.getString(R.string.coupon_transfer_page_input_alarm_empty))
            }
            TransferResult.InvalidFormat -> {
                fragment.phoneInputView.showErrorHint(fragment.getString(R.string.coupon_transfer_page_input_alarm_format))
            }
            is TransferResult.OnPhoneCheckError -> {
                // The no-op listener lets the dialog close without touching the input.
                AlertDialogHelper.showMessageDialog(
                    fragment.requireContext(),
                    it.message,
                    NoOpClickListener()
                )
            }
            is TransferResult.OnTransferError -> {
                // After the user acknowledges, the hint is cleared and the input emptied so a new
                // number can be typed.
                AlertDialogHelper.showMessageDialog(
                    fragment.requireContext(),
                    it.message
                ) { _, _ ->
                    fragment.phoneInputView.showErrorHint("")
                    fragment.phoneInputView.clearInput()
                }
            }
            is TransferResult.OnTransferCouponInvalidError  -> {
                AlertDialogHelper.showMessageDialog(
                    fragment.requireContext(),
                    it.message
                ) { _, _ ->
                    fragment.onHiddenListener =  {
                        val activity = fragment.requireContext() as? Activity
                        ToastHelper.hideKeyboard(fragment.requireContext(), fragment.requireView())
                        activity?.finish()
                    }
                    // The hidden listener is assigned before dismiss() is called; it hides the
                    // keyboard and finishes the hosting activity when the context is one.
                    fragment.dismiss()
                }
            }
            // Uses the same closing sequence as the invalid-coupon case, preceded by a long toast.
            TransferResult.TransferSuccess -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.coupon_transfer_page_success),
                    Toast.LENGTH_LONG
                ).show()

                fragment.onHiddenListener =  {
                    val activity = fragment.requireContext() as? Activity
                    ToastHelper.hideKeyboard(fragment.requireContext(), fragment.requireView())
                    activity?.finish()
                }
                fragment.dismiss()
            }
            is TransferResult.TransferDoubleConfirm -> {
                // Clears any earlier error hint before asking for confirmation.
                fragment.phoneInputView.showErrorHint("")
                // With code "81" and number "9012345678" this gives "+81 9012345678"; an empty
                // code, sent when only one country exists, leaves just the number.
                val country = if (it.countryCode.isNotEmpty()) "+${it.countryCode} ${it.phoneNumber}" else it.phoneNumber
                AlertDialogHelper.showDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.coupon_transfer_page_double_check_dialog_title),
                    fragment.getString(R.string.coupon_transfer_page_double_check_dialog_message, country),
                    "",
                    DialogInterface.OnClickListener { _, _ ->
                        // The transfer uses the number captured in this event, not the current
                        // text in the input.
                        fragment.viewModel.transferCoupon(it.phoneNumber)
                    },
                    "",
                    NoOpClickListener(),
                    true
                )

            }
        }
    }
}
