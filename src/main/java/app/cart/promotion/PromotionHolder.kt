/*
 * Binds PromotionTagSpec items through DaldeNexViewHolder and adds no behavior of its own.
 */
package app.cart.promotion

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter.DaldeNexViewHolder

class PromotionHolder(view: View) : DaldeNexViewHolder<PromotionTagSpec>(view)
