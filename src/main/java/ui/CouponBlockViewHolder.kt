/*
 * Binds the coupon block row of a sale-page list. It rebuilds one usage view per coupon usage and
 * shows a hint when a usable coupon exists. It shows the unclaimed-coupon area with a themed
 * claim-all button only when claim-all is allowed and the unclaimed count is positive. The child
 * views are looked up lazily from the item view on first access, then reused on every later bind
 * of this recycled holder.
 */
package ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.cardpoint.ClickHandler
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import app.coupon.usage.CouponUsageView
import shoppingcart.salepage.SalePageSpec
import stripe.IdResources
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import app.image.ViewUtils
import app.image.lazyFindView

class CouponBlockViewHolder(
    view: View,
    internal val listener: DaldeNexAdapter.DaldeNexListener
) : DaldeNexBaseAdapter.DaldeNexViewHolder<SalePageSpec>(view) {

    private val couponUsageContainer: LinearLayout by lazyFindView(IdResources.coupon_usage_container, view)
    private val couponHint: TextView by lazyFindView(IdResources.coupon_hint, view)
    private val unclaimedCouponGroup: Group by lazyFindView(IdResources.unclaimed_coupon_group, view)
    private val unclaimedCouponText: TextView by lazyFindView(IdResources.unclaimed_coupon_text, view)
    private val claimAllCouponButton: TextView by lazyFindView(IdResources.claim_all_coupon_button, view)

    override fun bind(spec: SalePageSpec) {
        // The cast lets spec be used as CouponBlockWrapper below; any other SalePageSpec passed
        // here throws.
        spec as CouponBlockWrapper

        // A recycled holder still holds the usage views from its last bind, so they are cleared
        // before re-adding to avoid duplicates.
        couponUsageContainer.removeAllViews()
        spec.couponUsages.forEach {
            val couponUsageView =
                CouponUsageView(itemView.context, null, 0).apply { setData(it) }
            couponUsageContainer.addView(couponUsageView)
        }

        // The row's click handler is replaced on every bind.
        itemView.setOnClickListener(ClickHandler(this, 1))

        couponHint.visibility = if (spec.hasUsableCoupon) View.VISIBLE else View.GONE

        // Both conditions are needed. For example, claim-all allowed with a count of 0 takes the
        // else branch and hides the group.
        if (spec.isAllowClaimAllCoupon && spec.unClaimedCouponCount > 0) {
            unclaimedCouponGroup.visibility = View.VISIBLE
            // The count is passed as a string into the format resource.
            unclaimedCouponText.text = itemView.context.getString(
                StringRes2.coupon_unclaimed_coupon_count,
                spec.unClaimedCouponCount.toString()
            )
            val btn = claimAllCouponButton.apply {
                setTextColor(ThemeColorManager.getInstance().primaryButtonTextColor)
                background = ThemeColorManager
                    .getInstance()
                    .createPrimaryButtonDrawable(itemView.context)
            }

            // Tapping claim-all calls the listener's onDeliveryClicked.
            ViewUtils.setOnClickListener(btn) {
                listener.onDeliveryClicked()
            }
        } else {
            // The group is hidden explicitly because a recycled holder may have shown it on an
            // earlier bind.
            unclaimedCouponGroup.visibility = View.GONE
        }
    }
}
