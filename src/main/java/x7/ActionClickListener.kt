/*
 * Is one View.OnClickListener whose kind value picks one of three unrelated actions. kind 0 asks
 * whether to clear the history. kind 1 clears a promo code selection. Any other value starts
 * adding a credit card. Each branch casts target to the type it expects, so a mismatched target
 * throws ClassCastException at click time, not at construction.
 */
package x7

import android.os.Bundle
import android.view.View
import app.cart.coupon.PromoCodeViewHolder
import app.promotion.StringRes2
import app.wallet.ui.NavMode
import app.wallet.ui.showDialogSafely
import app.wallet.ui.showFragmentWithDefaults
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.AddCreditCardBottomSheetFragment
import com.garravio.sdk.wallet.AddCreditCardFragment

class ActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The dialog only asks. ClearHistoryClickListener does the clearing when the positive
            // button is pressed. No negative listener is set.
            0 -> {
                val fragment = target as TelreMexHistoryFragment
                val builder = QuestionDialogFragment.Builder(fragment.activity)
                builder.title = builder.context.getString(StringRes2.history_dialog_clear_title)
                builder.message = builder.context.getString(StringRes2.history_dialog_clear_message)
                builder.positiveText = builder.context.getString(StringRes2.ok)
                builder.positiveListener = ClearHistoryClickListener(fragment)
                builder.negativeText = builder.context.getString(StringRes2.cancel)
                builder.negativeListener = null
                builder.show()
            }
            1 -> (target as PromoCodeViewHolder).listener.onClearSelection()
            else -> {
                val f = target as ActivateSuccessFragment
                // The safe-call chain yields null if any step is null. The == true check then
                // treats null like false, so missing account data falls through to the full-screen
                // AddCreditCardFragment.
                val hasExtraCard = f.viewModel.accountData.value?.paymentMethodSetting?.extraCardBindProviders?.isNotEmpty()
                if (hasExtraCard == true) {
                    val sheet = AddCreditCardBottomSheetFragment()
                    // Shows the sheet under the tag "add.credit.card" in the activity's fragment
                    // manager, not the fragment's child manager.
                    sheet.showDialogSafely(f.requireActivity().supportFragmentManager, "add.credit.card")
                } else {
                    val fragment = AddCreditCardFragment()
                    val args = Bundle().apply {
                        // The new fragment gets the view model's credit card URL under the key
                        // "param3".
                        putString("param3", f.viewModel.creditCardUrl)
                    }
                    f.requireActivity().showFragmentWithDefaults(
                        fragment,
                        args,
                        navMode = NavMode.AddStack
                    )
                }
            }
        }
    }
}
