/*
 * Reacts to a stored-value result state on behalf of a StoredValueFragment. On success it first
 * posts a fragment result flagged true, then either shows a toast and goes back when the
 * fragment's arguments mark an online page, or shows a success dialog whose callback goes back. An
 * Idle state shows a generic system error through the fragment, and null or any other state does
 * nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.widget.Toast
import walletui.R
import app.wallet.ui.showDialogSafely

class StoredValueResultHandler(
    private val fragment: StoredValueFragment
) : (StoredValueResultState?) -> Unit {
    override fun invoke(state: StoredValueResultState?) {
        when (state) {
            is StoredValueResultState.Success -> {
                val result = Bundle().apply {
                    putBoolean("stored.value.is.success", true)
                }
                // Posted on the activity's fragment manager rather than the fragment's own, so
                // listeners registered at activity level see it even after this fragment is
                // popped.
                fragment.requireActivity()
                    .supportFragmentManager
                    .setFragmentResult("stored.value.request", result)
                // A missing arguments bundle or a missing key counts as false and leads to the
                // dialog path.
                if (fragment.arguments?.getBoolean("stored.value.is.online.page") == true) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.stored_value_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    val dialogTag = "wallet.success"
                    StoredValueSuccessDialog().apply {
                        this.paymentType = state.channel
                        this.selectedMethod = state.typeData
                        // Empty amount or balance strings leave the dialog's own values for those
                        // texts untouched.
                        if (state.amount.isNotEmpty()) {
                            this.amountText = state.amount
                        }
                        if (state.balance.isNotEmpty()) {
                            this.balanceText = state.balance
                        }
                        this.timeText = state.finishTime
                        // Calls the activity's onBackPressed directly, unlike the dispatcher call
                        // used on the toast path.
                        this.resultCallback = { fragment.requireActivity().onBackPressed() }
                    }.showDialogSafely(fragment.requireActivity().supportFragmentManager, dialogTag)
                }
            }
            is StoredValueResultState.Idle -> fragment.showError(fragment.getString(R.string.error_dialog_system_description))
            else -> Unit
        }

    }
}
