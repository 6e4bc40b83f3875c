/*
 * Converts the typed redeem amount through the dialog, reports both converted values as a
 * confirmation, then dismisses.
 */
package app.ui.listeners

import android.view.View

class ConfirmClickListener(private val dialog: LoyaltyPointDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val convertedValues = dialog.calculateConvertedValues(dialog.redeemPriceEditText.text.toString())
        dialog.onConfirmed(true, convertedValues.first, convertedValues.second)
        dialog.dismiss()
    }
}
