/*
 * Copies the upper price field's focus state into the holder's shared hasFocus flag.
 */
package filterholder

import android.view.View

class UpperBoundFocusListener(private val owner: PriceRangeViewHolder) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        owner.hasFocus = hasFocus
    }
}
