/*
 * Shows a coupon selector list whose rows are chosen by each CouponListItem's type: 0 is a title,
 * 1–3 are shop, shipping and gift coupons, and 4 is a promo code entry. Coupon and promo holders
 * report user actions through the CouponSelectorListener, and the three coupon holders share one
 * CountdownObserver. items is replaced from outside the adapter, as ListDiffFunction does.
 * ObserverWrapper turns a plain function into a lifecycle Observer whose equality follows that
 * function.
 */
package app.shoppingcart.couponselector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.cart.coupon.CouponViewHolder
import app.cart.coupon.GiftCouponViewHolder
import app.cart.coupon.PromoCodeViewHolder
import app.cart.coupon.ShippingCouponViewHolder
import app.cart.coupon.ShopCouponViewHolder
import app.cart.coupon.TitleViewHolder
import app.countdown.CountdownObserver
import app.search3.CouponActionListener
import app.coupon.tag.CouponListItem
import promotion2.PromotionType
import app.shoppingcart.R
import kotlin.jvm.internal.FunctionAdapter

class CouponSelectorAdapter(
    listener: CouponActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Received as a CouponActionListener and stored as its CouponSelectorListener supertype, which
     * is the only view of it the holders get.
     */
    private val selectorListener: CouponSelectorListener = listener

    /**
     * Assigning this alone does not notify the adapter; callers must dispatch the changes
     * themselves.
     */
    var items = emptyList<CouponListItem>()

    private val selectionState = CountdownObserver()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as CouponViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any type outside 0–4 yields a bare CouponViewHolder over an empty View instead of
        // failing.
        return when (viewType) {
            0 -> TitleViewHolder(layoutInflater.inflate(R.layout.shoppingcart_coupon_selector_item_title, parent, false))
            1 -> ShopCouponViewHolder(layoutInflater.inflate(R.layout.shoppingcart_coupon_selector_item_coupon, parent, false), selectorListener, selectionState)
            2 -> ShippingCouponViewHolder(layoutInflater.inflate(R.layout.shoppingcart_coupon_selector_item_coupon, parent, false), selectorListener, selectionState)
            3 -> GiftCouponViewHolder(layoutInflater.inflate(R.layout.shoppingcart_coupon_selector_item_coupon, parent, false), selectorListener, selectionState)
            // The promo code holder uses a different layout and does not get the shared
            // selectionState.
            4 -> PromoCodeViewHolder(layoutInflater.inflate(R.layout.shoppingcart_coupon_selector_promo_code, parent, false), selectorListener)
            else -> CouponViewHolder(View(parent.context))
        }
    }

    interface CouponSelectorListener {
        fun onCouponSelected(couponId: Long, shopId: Long)
        fun onCouponDeselected(couponId: Long, shopId: Long)
        fun onCouponApplied(couponId: Long, shopId: Long, type: PromotionType?)
        fun onPromoSelected(promoId: Long, shopId: Long)
        fun onPromoDeselected(promoId: Long, shopId: Long)
        fun onPromoApplied(promoId: Long, shopId: Long)
        fun onClearSelection()
    }

    // Observer backed by a function; two wrappers are equal when they wrap the same function.
    class ObserverWrapper<T>(
        private val f: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) = f(value)

        override fun getFunctionDelegate(): Function<*> = f

        /**
         * Matches any Observer that is also a FunctionAdapter wrapping an equal function, so
         * hashCode is taken from the function as well.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && f == other.functionDelegate

        override fun hashCode(): Int = f.hashCode()
    }
}
