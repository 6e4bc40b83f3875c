package coupon.item

import com.torlanix.data.model.php.PhpCouponList

import app.rx.ErrorHandler

class StoreCouponListCoroutine(
    private val logErrors: Boolean,
    private val viewModel: StoreCouponListViewModel,
) {
    suspend fun run() {
        try {
            // A null response, or a response without a coupon page, is stored as an empty
            // PhpCouponList rather than null.
            this.viewModel.couponListLiveData.value = this.viewModel.repo.getAllCoupons()?.let {
                PhpCouponList(it.page?.couponListPage ?: return@let null)
            } ?: PhpCouponList()
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
