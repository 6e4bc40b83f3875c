/*
 * Function object run when the promotion ends. It cancels the fragment's timer, if any, then shows
 * a non-cancelable alert saying the discount has ended, and its OK button goes to
 * DialogClickListener with mode 1.
 */
package app.promotion.detail

import androidx.appcompat.app.AlertDialog
import app.login4.DialogClickListener
import app.promotion.StringRes2
import app.resource.ids.CommonStringRes
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteDetailTimeoutFunction(val fragment: PromoteDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.timer?.cancel()
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(fragment.getString(StringRes2.strings_promotion_discount_is_end))
            .setCancelable(false)
            .setMessage(fragment.getString(StringRes2.strings_promotion_discount_click_back_to_previous_page))
            .setPositiveButton(fragment.getString(CommonStringRes.ok), DialogClickListener(fragment, 1))
            .show()
    }
}
