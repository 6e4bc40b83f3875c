package coupon.item

import app.rx.ErrorHandler

class StoreCouponListCoroutine(
    private val logErrors: Boolean,
    private val viewModel: StoreCouponListViewModel,
) {
    suspend fun run() {
        try {
            // An empty reply is stored as an empty PhpCouponList rather than null.
            this.viewModel.couponListLiveData.value = this.viewModel.repo.getAllCoupons()
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
