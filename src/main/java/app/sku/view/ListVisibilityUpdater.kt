/*
 * Shows the layout when the observed list has at least one element and hides it (GONE) for a null
 * or empty list.
 */
package app.sku.view

import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.functions.Function1

class ListVisibilityUpdater(val layout: LinearLayout) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        layout.visibility = if ((value as List<*>?)?.isNotEmpty() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
