package coupon2

import android.os.Bundle
import androidx.annotation.StringRes
import app.coupon4.CouponStrings
import com.torlanix.base.config.LegacyCouponType

/**
 * The main tabs of the coupon screen. [stopByScheme] is the tab key of coupon links ("list",
 * "myecoupon", "ecouponhistory"); [loginDialogMessageResId] is the message shown when the tab
 * needs a login first.
 */
enum class CouponCategory(
    val stopByScheme: String,
    @StringRes val loginDialogMessageResId: Int,
) {
    CouponList("list", CouponStrings.coupon_take_login_dialog_message),
    MyCoupon("myecoupon", CouponStrings.my_coupon_login_dialog_v2),
    History("ecouponhistory", CouponStrings.coupon_history_login_dialog_v2),
    ;

    /**
     * Arguments of the tab's fragment: the sub tab to open, which may be null (the key is always
     * put, as the fragments' fromBundle requires it).
     */
    fun createArgs(subTab: String?): Bundle = Bundle().apply {
        putString("subTab", subTab)
        // My coupons lists the member's coupons of every type (MyCouponFragment requires a type).
        if (this@CouponCategory == MyCoupon) putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", LegacyCouponType.All)
    }
}
