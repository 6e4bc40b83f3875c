/*
 * On each view-tree scroll, hides the soft keyboard; the first scroll after an edit text gains
 * focus only clears the holder's flag.
 */
package filterholder

import android.view.View
import android.view.ViewTreeObserver

class DorroBexKeyboardListener(
    private val owner: PriceRangeViewHolder,
    private val itemView: View
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (owner.hasFocus) {
            owner.hasFocus = false
        } else {
            PriceRangeViewHolder.hideKeyboard(itemView)
        }
    }
}
