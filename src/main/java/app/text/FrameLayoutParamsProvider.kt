/*
 * Declares a read-only FrameLayout.LayoutParams property for implementers to supply.
 */
package app.text

import android.widget.FrameLayout

interface FrameLayoutParamsProvider {
    val layoutParams: FrameLayout.LayoutParams
}
