/*
 * View holder that exposes its item's context and the child views to be bound. Each child view is
 * delegated to lazyFindView with an id from IdResources and the item view. The context is kept so
 * that click handlers such as PhoneClickListener can act without the clicked view.
 */
package app.customservice

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.lazyFindView
import app.wallet.ui.IdResources

class CustomServiceViewHolder(view: View) : BaseViewHolder(view) {
    val context: Context = view.context
    val customerIcon by lazyFindView<ImageView>(IdResources.customer_icon, view)
    val itemTitle by lazyFindView<TextView>(IdResources.item_title, view)
    val itemTitleContent by lazyFindView<TextView>(IdResources.item_title_content, view)
    val itemSubTitleContent by lazyFindView<TextView>(IdResources.item_sub_title_content, view)
    val itemMessageContent by lazyFindView<TextView>(IdResources.item_message_content, view)
    val itemDescription by lazyFindView<TextView>(IdResources.item_description, view)
}
