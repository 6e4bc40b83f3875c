/*
 * Binds payment promotion banners in a ListAdapter: each row loads its image through ImageLoader
 * and, when the item has a non-empty link, forwards taps to the PromotionUrlClickListener given at
 * construction. Rows are diffed by image path for identity and by equality for content, so
 * resubmitting a list with the same paths only rebinds items whose other fields changed.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.checkout.promotionpayment.PayPromotionItemWrapper
import app.image.ImageLoader
import app.image.lazyFindView

class PayPromotionListAdapter(
    val listener: PromotionUrlClickListener,
) : ListAdapter<PayPromotionItemWrapper, PayPromotionListAdapter.PayPromotionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayPromotionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.shoppingcart_checkout_pay_promotion_list_item_layout, parent, false
        )
        return PayPromotionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PayPromotionViewHolder, position: Int) {
        val imagePath = getItem(position).imagePath
        ImageLoader.getInstance(holder.view.context).loadIntoView(holder.adImage.value, "https:" + imagePath)

        holder.itemView.setOnClickListener(null)
        // A null or empty link leaves the row with no click listener, because the one from a
        // previous bind is removed just above.
        getItem(position).linkUrl?.let { linkUrl ->
            if (linkUrl.isNotEmpty()) {
                // Holders are reused, so the listener is cleared above before this one is set.
                holder.itemView.setOnClickListener { listener.onUrlClick(linkUrl) }
            }
        }
    }

    class PayPromotionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val adImage = lazyFindView<ImageView>(R.id.checkout_bank_promotion_ads_image, view)
    }

    interface PromotionUrlClickListener {
        fun onUrlClick(url: String)
    }

    class PayPromotionDiffCallback : DiffUtil.ItemCallback<PayPromotionItemWrapper>() {

        /**
         * Two banners count as the same item only when their image paths match, so DiffUtil treats
         * entries that share a path as one identity.
         */
        override fun areItemsTheSame(
            oldItem: PayPromotionItemWrapper,
            newItem: PayPromotionItemWrapper,
        ): Boolean = oldItem.imagePath == newItem.imagePath

        override fun areContentsTheSame(
            oldItem: PayPromotionItemWrapper,
            newItem: PayPromotionItemWrapper,
        ): Boolean = oldItem == newItem
    }

    companion object {
        val DIFF_CALLBACK = PayPromotionDiffCallback()
    }
}
