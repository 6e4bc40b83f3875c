package coupon.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.module.coupon.service.CouponService
import kotlinx.coroutines.launch

class StoreCouponListViewModel(val repo: CouponService) : ViewModel() {
	/**
	 * Both coupon coroutines write this value directly, so they must run on the main thread.
	 */
	val couponListLiveData: MutableLiveData<PhpCouponList> = MutableLiveData()

	/** Loads the shop's coupons into couponListLiveData (main-thread scope, as the coroutines need). */
	fun loadStoreCoupons(forceUpdate: Boolean) {
		viewModelScope.launch { StoreCouponListCoroutine(forceUpdate, this@StoreCouponListViewModel).run() }
	}

	/** Loads the member's own shop coupons into couponListLiveData. */
	fun loadMyStoreCoupons(forceUpdate: Boolean) {
		viewModelScope.launch { MyStoreCouponsCoroutine(forceUpdate, this@StoreCouponListViewModel).run() }
	}
}
