/*
 * Handles a dialog button click for two kinds of dialog, chosen by kind; listener and queue are
 * cast to the types that kind implies.
 */
package app.promotion.detail

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.stripe.android.model.PaymentMethod
import java.util.Queue
import paymentdialog.PaymentMethodDialog

class PromoteDialogClickListener(private val kind: Int, private val listener: Any, private val queue: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // 0: promotion message dialog; any other kind: payment method dialog
        when (kind) {
            0 -> {
                val fragment = listener as PromoteDetailFragment
                val messageQueue = queue as Queue<Runnable>
                // The dialog is dismissed before the next queued message is shown.
                dialog.dismiss()
                fragment.showMessageQueue(messageQueue)
            }

            else -> {
                val paymentMethodDialog = listener as PaymentMethodDialog
                val paymentMethod = queue as PaymentMethod
                val adapter = paymentMethodDialog.adapter
                // The row is refreshed only when c returns a non-null value, which is passed on as
                // the changed position.
                adapter.c(paymentMethod)?.let { adapter.notifyItemChanged(it) }
            }
        }
    }
}
