package coupon.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.module.coupon.service.CouponService

class StoreCouponListViewModel(val repo: CouponService) : ViewModel() {
	/**
	 * Both coupon coroutines write this value directly, so they must run on the main thread.
	 */
	val couponListLiveData: MutableLiveData<PhpCouponList> = MutableLiveData()
}
