/*
 * Dismisses the dialog on any button, then presses back via the list fragment's activity, which is
 * skipped when it has none.
 */
package app.promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.list.PromotionListFragment

class PromotionListDialogClickListener(private val fragment: PromotionListFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
