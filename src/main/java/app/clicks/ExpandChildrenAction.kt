/*
 * Shows every promotion row in a holder's container; the wrapper flag and the icon are left
 * unchanged.
 */
package app.clicks

import android.view.View
import androidx.core.view.children

class ExpandChildrenAction(private val holder: DesignatePromotionViewHolder) : () -> Unit {
    override fun invoke() {
        holder.container.children.forEach { it.visibility = View.VISIBLE }
    }
}
