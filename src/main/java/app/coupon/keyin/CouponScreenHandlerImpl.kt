/*
 * Connects CouponKeyInViewModel to Android UI. A submitted code goes to the view model, which
 * publishes a CouponEvent. handleEvent then shows a login dialog, gift coupon dialog, message
 * dialog or loading toast, and resets the event to Nothing. The state holders are the view model's
 * own objects, so writes here reach its observers.
 */
package app.coupon.keyin

import android.content.Context
import android.widget.Toast
import app.dialogs.AlertDialogHelper
import coupon.dialog.GiftCouponCollector
import app.coupon4.CouponStrings

class CouponScreenHandlerImpl(
    val context: Context,
    val viewModel: CouponKeyInViewModel,
    val onRequestRefresh: () -> Unit,
    val resetInitState: () -> Unit,
) : CouponScreenHandler {

    private var toast: Toast? = null

    /**
     * These are the view model's own state holders, so the screen observes exactly what the view
     * model writes.
     */
    override val event = viewModel.uiState
    override val loading = viewModel.loading

    override fun submitCode(code: String) {
        viewModel.takeCouponWithCode(code)
    }

    override fun dismissDialog() {
        viewModel.mutableLoading.value = false
    }

    override fun handleEvent(event: CouponEvent) {
        // Any real event replaces a loading toast that is still showing.
        if (event != CouponEvent.Nothing) {
            toast?.cancel()
        }
        when (event) {
            is CouponEvent.ShowLoginEvent -> {
                val code = event.code
                AlertDialogHelper.showMessageDialog(
                    context,
                    context.getString(CouponStrings.coupon_take_login_dialog_message),
                    LoginDialogClickListener(this, code)
                )
            }

            is CouponEvent.ShowErrorDialogEvent -> {
                // Loading is set before the dialog opens, and ErrorDialogCallback.onDismiss sets
                // it again before asking for a refresh.
                viewModel.mutableLoading.value = true
                GiftCouponCollector(
                    context,
                    event.startTime,
                    event.endTime,
                    event.couponId,
                    ErrorDialogCallback(event, this),
                    event.couponType,
                ).showDialog()
            }

            is CouponEvent.ShowMessageEvent -> {
                AlertDialogHelper.showMessageDialog(
                    context,
                    event.message,
                    null
                )
                viewModel.mutableLoading.value = true
            }

            CouponEvent.ShowTakingCoupon -> {
                toast = Toast.makeText(
                    context,
                    context.getString(CouponStrings.cytero_keyin_loading),
                    Toast.LENGTH_LONG
                )
                toast?.show()
            }

            else -> Unit
        }
        // This consumes the event, so a repeated call with the current state reaches the else
        // branch and shows nothing.
        viewModel.mutableUiState.value = CouponEvent.Nothing
    }

    /**
     * Gives the error text to the gift coupon dialog. When that dialog is dismissed, it raises
     * loading and asks the owner to refresh.
     */
    private class ErrorDialogCallback(
        event: CouponEvent.ShowErrorDialogEvent,
        private val handler: CouponScreenHandlerImpl,
    ) : GiftCouponCollector.DialogCallbacks {
        override val message: String = event.message
        override fun onDismiss() {
            handler.viewModel.mutableLoading.value = true
            handler.onRequestRefresh()
        }
    }

}
