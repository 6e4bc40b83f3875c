/*
 * Hides the soft keyboard, then shows a short toast with the event's message.
 */
package app.search3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment

class HideKeyboardToastLambda(
    private val fragment: CouponSelectorFragment,
    private val view: View,
) : (app.search3.Toast) -> Unit {
    /**
     * The parameter type is the package's own Toast event, so it is fully qualified; the plain
     * name refers to android.widget.Toast.
     */
    override fun invoke(toastMessage: app.search3.Toast) {
        // With no focused view or no fragment context, hiding is skipped and the toast still
        // shows.
        val v = view.findFocus()
        val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
        Toast.makeText(view.context, toastMessage.toastMessage, Toast.LENGTH_SHORT).show()
    }
}
