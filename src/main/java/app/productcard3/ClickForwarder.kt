/*
 * Routes any click on the listened view to owner.performClick().
 */
package app.productcard3

import android.view.View

class ClickForwarder(private val owner: AddToCartView) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.performClick()
    }
}
