package app.evlalin

import android.view.View
import app.couponlist.CouponListLayout
import coupon2.CouponCategory
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.views.ShopHomeDialogFragment
import com.torlanix.base.config.LegacyCouponType

/**
 * 點擊處理：
 * - kind 0：[LineBindingPrivacyDialog] → onPositiveClick?.invoke()
 * - kind 1：依券種前往優惠券列表
 * - 其他：[ShopHomeDialogFragment] → listener?.onPositiveClick() + dismiss()
 */
class PrivacyDialogOuterClickListener(val ownerRef: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { with((ownerRef as LineBindingPrivacyDialog)) { onPositiveClick?.invoke() } }
            1 -> {
                with((ownerRef as CouponListLayout)) {
                    // Gift and shipping coupons map to their own tabs; every other coupon type,
                    // including null, opens the general cytero tab.
                    val couponTab = when (fragmentType) {
                        LegacyCouponType.GIFT_COUPON -> "giftecoupon"
                        LegacyCouponType.SHIPPING_COUPON -> "freeshippingecoupon"
                        else -> "cytero"
                    }
                    // The tab string is passed alongside the coupon list stop, so it chooses which
                    // tab opens.
                    viewModel.loadCoupons(CouponCategory.CouponList.stopByScheme, couponTab)
                }
            }
            else -> { with((ownerRef as ShopHomeDialogFragment)) { listener?.onPositiveClick(); dismiss() } }
        }
    }
}
