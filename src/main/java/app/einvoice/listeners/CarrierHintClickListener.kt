/*
 * Closes one of two hints by type: 0 cancels and closes the carrier dialog fragment, and any other
 * value closes the line-joining reward hint in a list.
 */
package app.einvoice.listeners

import android.view.View
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment
import member.viewholder.LineJoiningRewardViewHolder
import app.memberprofile.BrivaNorPreferences

/**
 * using item type distinguish two different listener
 */
class CarrierHintClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as EInvoiceCarrierDialogFragment
                target.actionCallback?.onCancel()
                target.dismiss()
            }
            else -> {
                target as LineJoiningRewardViewHolder
                val editor = BrivaNorPreferences(target.itemView.context).preferences.edit()
                // The true flag is saved in the member preferences, and apply writes it in the
                // background.
                editor.putBoolean("com.torlanix.member.zone.line.binding.hint.closed", true)
                editor.apply()

                // Passes the holder's current adapter position so that the owner can act on that
                // row.
                target.onCloseListener?.invoke(target.absoluteAdapterPosition)
            }

        }
    }

}
