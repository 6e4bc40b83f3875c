/*
 * Rebuilds the price list of the order info popup from a list of PriceLine entries: product rows
 * and total-price free-gift rows are inflated into contentLayout, and the product count label is
 * refreshed. NodeSetter is invoked with the whole list each time and reads the popup's binding,
 * layoutInflater and resources through a with block. Each row's text and colours come from its
 * entry, rows not at the final list index get a bottom gap, and entries of other PriceLine types
 * add nothing.
 */
package melnolor

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resource.ids.CmsColorRes
import app.salepage3.DimenUtils
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup

class NodeSetter(val selfRef: MelnoLorOrderInfoPopup) : Function1<List<PriceLine>, Unit> {

    override operator fun invoke(
        cartItems: List<PriceLine>,
    ) {
        with(selfRef) {
            // Clearing first makes each call replace the rows; without it, a second call would
            // append a duplicate list.
            binding.contentLayout.removeAllViews()

            // isLast compares the index with the full list size, so with three entries only index
            // 2 skips the margin; if that last entry is neither Product nor TotalPriceFreeGift,
            // the last added row keeps its gap.
            cartItems.forEachIndexed { index, cartItem ->
                val isLast = index == cartItems.size - 1
                when (cartItem) {
                    is Product -> {
                        val product = cartItem
                        // Inflating with contentLayout as parent but attachToRoot false gives the
                        // row that parent's layout params without attaching it, so addView
                        // attaches it once and the margin cast below has params to work on.
                        binding.contentLayout.addView(
                            layoutInflater.inflate(
                                LayoutIds.quick_checkout_product_item,
                                binding.contentLayout,
                                false,
                            ).let { itemView ->
                                val productCount = itemView.requireTextView(IdResources.product_count)
                                val productName = itemView.requireTextView(IdResources.product_name)
                                val productPrice = itemView.requireTextView(IdResources.product_price)
                                // The cast requires the item layout's root to be a
                                // ConstraintLayout; any other root throws ClassCastException.
                                val root = itemView as ConstraintLayout

                                productName.text = product.title
                                val productType = product.type
                                val totalPrice = product.totalPrice
                                val productQuantity = product.qty

                                // Only Normal and ProductGift types are styled; any other type
                                // keeps the count and price as inflated.
                                when {
                                    productType == ProductType.Normal -> {
                                        if (productQuantity > 0) {
                                            // For example, a quantity of 3 shows "x3" with the
                                            // count on a fixed hex background and the total price
                                            // in black.
                                            productCount.text = "x$productQuantity"
                                            productCount.setBackgroundColor(
                                                Color.parseColor("#F0F0F0"),
                                            )
                                            productPrice.setTextColor(
                                                requireContext().getColor(
                                                    ColorRes2.black,
                                                ),
                                            )
                                            productPrice.setPriceText(totalPrice, false)
                                        } else {
                                            // A zero or negative quantity leaves the count text as
                                            // inflated, sets a white count background and shows
                                            // the sold-out text in the grey CMS colour instead of
                                            // a price.
                                            productCount.setBackgroundColor(
                                                requireContext().getColor(ColorRes2.white),
                                            )
                                            productPrice.setTextColor(
                                                requireContext().getColor(
                                                    CmsColorRes.cms_color_black_40,
                                                ),
                                            )
                                            productPrice.text =
                                                requireContext().getString(StringRes2.salepage_sale_out)
                                        }
                                    }

                                    productType == ProductType.ProductGift -> {
                                        // Gifts always show the gift tag in place of a count,
                                        // whatever the quantity; only the price side depends on
                                        // it.
                                        productCount.text =
                                            getString(StringRes2.quick_checkout_info_popup_gift_tag)
                                        if (productQuantity > 0) {
                                            productPrice.setTextColor(
                                                requireContext().getColor(
                                                    ColorRes2.black,
                                                ),
                                            )
                                            productPrice.setPriceText(totalPrice, false)
                                        } else {
                                            productPrice.setTextColor(
                                                requireContext().getColor(
                                                    CmsColorRes.cms_color_black_40,
                                                ),
                                            )
                                            productPrice.text =
                                                requireContext().getString(StringRes2.salepage_sale_out)
                                        }
                                    }
                                }

                                // The 8 dp gap is converted to pixels with the row's display
                                // metrics; the cast needs contentLayout to hand out
                                // LinearLayout.LayoutParams.
                                if (!isLast) {
                                    (root.layoutParams as LinearLayout.LayoutParams).bottomMargin = DimenUtils.dpToPx(
                                        8f,
                                        root.resources.displayMetrics,
                                    )
                                }
                                // The configured root is what the let returns, so it is the view
                                // passed to addView.
                                root
                            },
                        )
                    }

                    is TotalPriceFreeGift -> {
                        val freeGift = cartItem
                        binding.contentLayout.addView(
                            layoutInflater.inflate(
                                LayoutIds.quick_checkout_promotion_free_gift,
                                binding.contentLayout,
                                false,
                            ).let { itemView ->
                                val conditionTitle = itemView.requireTextView(IdResources.promotion_condition_title)
                                val discountTitle = itemView.requireTextView(IdResources.promotion_discount_title)
                                val root = itemView as ConstraintLayout

                                val isMatchCondition = freeGift.isMatched
                                val conditionValue = freeGift.conditionTitle

                                // A matched condition uses the match string with conditionTitle as
                                // its argument and a black discount title; an unmatched one uses
                                // the non-match string and the grey CMS colour.
                                if (isMatchCondition) {
                                    conditionTitle.text = getString(
                                        StringRes2.quick_checkout_reach_price_free_gift_match_condition,
                                        conditionValue,
                                    )
                                    discountTitle.setTextColor(
                                        requireContext().getColor(
                                            ColorRes2.black,
                                        ),
                                    )
                                } else {
                                    conditionTitle.text = getString(
                                        StringRes2.quick_checkout_reach_price_free_gift_non_match_condition,
                                        conditionValue,
                                    )
                                    discountTitle.setTextColor(
                                        requireContext().getColor(
                                            CmsColorRes.cms_color_black_40,
                                        ),
                                    )
                                }
                                // The discount title text is set the same way in both cases; only
                                // its colour tells them apart.
                                discountTitle.text = freeGift.discountTitle

                                if (!isLast) {
                                    (root.layoutParams as LinearLayout.LayoutParams).bottomMargin = DimenUtils.dpToPx(
                                        8f,
                                        root.resources.displayMetrics,
                                    )
                                }
                                root
                            },
                        )
                    }

                    else -> Unit
                }
            }

            // Counts rows, not units: only Normal products with quantity above zero count, so
            // gifts, sold-out items and free-gift rows are left out. For Normal qty 2, Normal qty
            // 0 and ProductGift qty 1 the count is 1.
            val productCount = cartItems
                .filterIsInstance<Product>()
                .filter { it.type == ProductType.Normal && it.qty > 0 }
                .size

            // The count goes into the format string as text, via toString().
            binding.productsCount.text =
                getString(StringRes2.quick_checkout_info_popup_product_count, productCount.toString())
        }
    }
}

// Looks up a required child TextView the way a generated view binding does.
private fun View.requireTextView(id: Int): TextView =
    ViewBindings.findChildViewById<TextView>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
