/*
 * Click handler that chooses its action by actionId. Id 0 empties the EditText passed as extra,
 * and any other id hands a section click to FrequentlyUsedView. Both target and extra are cast per
 * action, so their types must match the id.
 */
package app.search3

import android.view.View
import android.widget.EditText
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView

class CouponActionClickListener(
    val actionId: Int,
    val target: Any,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val f = target as (CouponSelectorFragment)
                val referralCodeInput = extra as (EditText)
                // Deletes from 0 to the current length, which leaves the field empty.
                referralCodeInput.text.delete(0, referralCodeInput.text.length)
            }
            else -> FrequentlyUsedView.handleSectionClick(target as FrequentlyUsedView, extra as CustomUISectionWrapper)
        }
    }
}
