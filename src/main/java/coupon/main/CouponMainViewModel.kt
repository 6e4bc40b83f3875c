package coupon.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coupon2.CouponCategory
import coupon2.CouponDestination

class CouponMainViewModel : ViewModel() {
    val couponState = MutableLiveData<CouponDestination>()

    // Maps the tab key to a category; unknown or missing keys fall back to the coupon list.
    fun loadCoupons(tab: String?, subTab: String?) {
        val category = when (tab) {
            "ecouponhistory" -> CouponCategory.History
            "myecoupon" -> CouponCategory.MyCoupon
            "list" -> CouponCategory.CouponList
            else -> CouponCategory.CouponList
        }
        // A missing sub-tab defaults to "cytero"; setting the value notifies observers even when
        // the destination is unchanged.
        val actualSubTab = subTab ?: "cytero"
        couponState.value = CouponDestination(category, actualSubTab)
    }

    /**
     * Switches the main tab by its position (0 coupon list, 1 my coupons, 2 history) and keeps the
     * sub-tab currently shown.
     */
    fun selectTab(index: Int) {
        val tab = when (index) {
            1 -> "myecoupon"
            2 -> "ecouponhistory"
            else -> "list"
        }
        loadCoupons(tab, couponState.value?.subTab)
    }
}
