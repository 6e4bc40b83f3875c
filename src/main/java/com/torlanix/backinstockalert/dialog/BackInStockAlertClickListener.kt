/*
 * Handles the two buttons of the back-in-stock email dialog. Confirm checks the typed address and,
 * when it passes, asks BackInStockHelper to subscribe and closes the dialog. Dismiss only closes
 * it.
 */
package com.torlanix.backinstockalert.dialog

import core.R
import app.image.StringUtils

/**
 * showBackInStockDialog passes one instance as both fragment and dialog, so the field that is read
 * belongs to the dialog that gets dismissed.
 */
class BackInStockAlertClickListener(
    val fragment: BackInStockAlertDialogFragment,
    val dialog: BackInStockAlertDialogFragment,
    val owner: BackInStockHelper,
    val salePageId: String,
    val skuId: String
) : BackInStockAlertDialogFragment.ActionListener {
    override fun onConfirm() {
        when {
            // Emptiness is checked first, so a blank field shows the required-input message, not
            // the format one.
            fragment.emailField.text.toString().isEmpty() -> {
                val message = dialog.context?.getString(R.string.required_input).orEmpty()
                fragment.showEmailError(message)
            }

            StringUtils.isValidEmail(fragment.emailField.text.toString()) -> {
                val emailText = fragment.emailField.text.toString()
                owner.addBackInStock(salePageId, skuId, emailText)
                dialog.dismiss()
            }

            else -> {
                val message = dialog.context?.getString(R.string.format_error).orEmpty()
                fragment.showEmailError(message)
            }
        }
    }

    override fun onDismiss() {
        dialog.dismiss()
    }
}
