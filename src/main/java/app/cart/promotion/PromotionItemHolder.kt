/*
 * Fills one reward-point promotion row from a RewardPointPromotionWrapper and sets up its click.
 * Each bind sets the tag and the price-normalized description. It shows the sub-description and
 * hint only when they are non-empty and shows the divider under every row but the last. It then
 * replaces the click listener so that it reports this row's promotion id and type value to the
 * shared listener.
 */
package app.cart.promotion

import android.view.View
import android.widget.TextView
import app.image.lazyFindView
import app.price.PriceFormatHelper
import stripe.IdResources
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter.DaldeNexViewHolder
import shoppingcart.salepage.SalePageSpec

class PromotionItemHolder(
    view: View,
    internal val listener: DaldeNexAdapter.DaldeNexListener
) : DaldeNexViewHolder<SalePageSpec>(view) {

    private val promotionTypeTag = lazyFindView<TextView>(IdResources.promotion_type_tag, view)
    private val promotionDescription = lazyFindView<TextView>(IdResources.promotion_description, view)
    private val promotionSubDescription = lazyFindView<TextView>(IdResources.promotion_sub_description, view)
    private val promotionHint = lazyFindView<TextView>(IdResources.promotion_hint, view)
    private val promotionDivider = lazyFindView<View>(IdResources.promotion_divider, view)

    override fun bind(wrapper: SalePageSpec) {
        // Only a RewardPointPromotionWrapper may reach this holder; any other SalePageSpec makes
        // the cast throw ClassCastException.
        val promotionItem = wrapper as RewardPointPromotionWrapper
        promotionTypeTag.value.text = promotionItem.tagText
        promotionDescription.value.text =
            PriceFormatHelper.normalizePriceText(promotionItem.description)
        // Both branches set visibility, so the outcome never depends on what an earlier bind left
        // on the view.
        if (promotionItem.subDescription.isEmpty()) {
            promotionSubDescription.value.visibility = View.GONE
        } else {
            promotionSubDescription.value.text = promotionItem.subDescription
            promotionSubDescription.value.visibility = View.VISIBLE
        }
        if (promotionItem.hint.isEmpty()) {
            promotionHint.value.visibility = View.GONE
        } else {
            promotionHint.value.text = promotionItem.hint
            promotionHint.value.visibility = View.VISIBLE
        }
        // INVISIBLE, unlike GONE, keeps the divider's layout space, so the last row stays as tall
        // as the others.
        if (promotionItem.isLast) {
            promotionDivider.value.visibility = View.INVISIBLE
        } else {
            promotionDivider.value.visibility = View.VISIBLE
        }
        // The listener is set again on every bind, so the lambda captures this bind's
        // promotionItem and not an earlier one.
        itemView.setOnClickListener {
            listener.onPromotionClick(
                promotionItem.promotionId,
                promotionItem.promotionType.value
            )
        }
    }
}
