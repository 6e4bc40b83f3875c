/*
 * Wraps a no-argument function as a click listener that runs it on every click, whatever the type
 * value.
 */
package promotion.detail

import android.view.View

class PromotionClickAction(
    private val action: () -> Unit,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> action.invoke()
            else -> action.invoke()
        }
    }
}
