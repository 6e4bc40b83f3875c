/*
 * Handles a click in one of two ways chosen by type. Type 0 casts target to a View and data to
 * LanguageSettings, then shows a message dialog naming the base currency. Any other type casts
 * target to a TraceProductViewHolder and data to FavoriteData, then invokes the holder's
 * onItemClick.
 */
package cart

import android.view.View
import app.dialogs.AlertDialogHelper
import app.settings.LanguageSettings
import app.shoppingcart2.StringResourceIds
import favorite.data.FavoriteData
import trace.salepage.TraceProductViewHolder

class SaleItemClickListener : View.OnClickListener {

    val type: Int
    val target: Any?
    val data: Any?

    constructor(type: Int, target: Any?, data: Any?) {
        this.type = type
        this.target = target
        this.data = data
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val itemView = target as View
                val localeConfig = data as LanguageSettings
                AlertDialogHelper.showMessageDialog(
                    itemView.context,
                    itemView.context.getString(
                        StringResourceIds.shopping_cart_pay_use_ntd_detail,
                        localeConfig.baseCurrency2
                    ),
                    null
                )
            }

            else -> {
                val viewHolder = target as TraceProductViewHolder
                val traceItem = data as FavoriteData
                // The position is read when the click happens, not when the listener was created.
                val pos = viewHolder.adapterPosition
                viewHolder.onItemClick.invoke(traceItem, pos)
            }
        }
    }
}
