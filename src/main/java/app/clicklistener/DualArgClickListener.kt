/*
 * Runs one of two click actions chosen by actionId: 0 hands target, argument and the clicked view
 * to LoginButton.b, and any other value passes argument to the product holder's listener as a
 * product click.
 */
package app.clicklistener

import android.view.View
import app.cms.data.EmptyTitleItem
import app.cms.viewholder.CmsProductCViewHolder
import com.linecorp.linesdk.widget.LoginButton

class DualArgClickListener(
    val actionId: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> LoginButton.b(target as LoginButton, argument as View.OnClickListener, view)
            else -> (target as CmsProductCViewHolder).listener.onProductCClick(argument as EmptyTitleItem)
        }
    }
}
