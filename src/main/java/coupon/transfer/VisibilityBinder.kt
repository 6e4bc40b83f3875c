/*
 * Observer body that shows the view for true and removes it from layout (GONE) for false.
 */
package coupon.transfer

import android.view.View

class VisibilityBinder(
    private val view: View
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        val it = t as Boolean
        view.visibility = if (it) View.VISIBLE else View.GONE
    }
}
