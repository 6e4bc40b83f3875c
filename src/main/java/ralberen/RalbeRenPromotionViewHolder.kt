/*
 * Gives the adapter a promotion row's container, selection button, title and content views. Each
 * view is found by id in the item view and read through .value.
 */
package ralberen

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import stripe.IdResources
import app.image.lazyFindView

class RalbeRenPromotionViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val layout = lazyFindView<ConstraintLayout>(IdResources.designate_payment_promotion_item_layout, view)
    val selectedButton = lazyFindView<TextView>(IdResources.designate_payment_promotion_item_selected_button, view)
    val title = lazyFindView<TextView>(IdResources.designate_payment_promotion_item_title, view)
    val content = lazyFindView<TextView>(IdResources.designate_payment_promotion_item_content, view)
}
