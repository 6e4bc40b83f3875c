/*
 * Click handler shared by two kinds of row, picked by type. Type 0 expects a
 * ShippingCouponViewHolder with a ShippingCoupon item and reports onPromoSelected; any other type
 * hands the wrapper, as a RewardPointGiftList, to a gift selection listener.
 */
package app.cart.coupon

import android.view.View
import app.coupon.tag.CouponListItem.ShippingCoupon as ShippingCouponWrapper
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.reward.RewardPointGiftListAdapter

internal class CouponClickListener(type: Int, holder: Any, wrapper: Any) : View.OnClickListener {

    private val type: Int
    private val holder: Any
    private val wrapper: Any

    init {
        this.type = type
        this.holder = holder
        this.wrapper = wrapper
    }

    override fun onClick(view: View) {
        when (type) {
            // Both casts throw if a caller pairs type 0 with another holder or wrapper type.
            DEFAULT_TYPE -> {
                with(holder as ShippingCouponViewHolder) {
                    this.listener.onPromoSelected((wrapper as ShippingCouponWrapper).couponId, wrapper.slaveId)
                }
            }
            else -> {
                val giftListener = holder as RewardPointGiftListAdapter.OnGiftSelectedListener?

                val gift = wrapper as RewardPointGiftList?

                giftListener?.onGiftSelected(gift)

            }
        }
    }

    companion object {
        private const val DEFAULT_TYPE = 0
    }
}
