/*
 * Shows the view when given true; otherwise sets it to GONE so it takes no layout space.
 */
package app.order

import android.view.View

internal class VisibilitySetter(private val view: View) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) view.visibility = View.VISIBLE else view.visibility = View.GONE

    }

}
