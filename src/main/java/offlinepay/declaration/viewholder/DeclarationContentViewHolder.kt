/*
 * Binds a text declaration row, showing its title, body text and an optional divider. The views
 * are looked up on first bind and then reused each time the holder is recycled.
 */
package offlinepay.declaration.viewholder

import android.view.View
import android.widget.TextView
import stripe.IdResources
import offlinepay.DeclarationItem

/**
 * View holder for [DeclarationItem.TextItem]
 *
 * @param view - itemView is provided by super [RecyclerView.ViewHolder]
 */
internal class DeclarationContentViewHolder(view: View) : DeclarationViewHolder(view) {

    private val divider: View by lazy { itemView.findViewById(IdResources.divider) }
    private val title: TextView by lazy { itemView.findViewById(IdResources.custom_offline_pay_declaration_title) }
    private val content: TextView by lazy { itemView.findViewById(IdResources.custom_offline_pay_declaration_content) }

    override fun bind(wrapper: DeclarationItem) {
        // Items of any other kind are ignored, so the row keeps whatever it showed before.
        if (wrapper !is DeclarationItem.TextItem) {
            return
        }

        title.text = wrapper.title
        content.text = wrapper.content
        // INVISIBLE rather than GONE keeps the space the divider takes in the layout when it is
        // hidden.
        divider.visibility = if (wrapper.showDivider) View.VISIBLE else View.INVISIBLE
    }
}
