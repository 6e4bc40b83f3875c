/*
 * Fetches the member's coupons through the view model's repo and sets them with setValue, which
 * requires the main thread. On failure the LiveData keeps its old value.
 */
package coupon.item

import com.torlanix.base.config.ConfigManager

import app.rx.ErrorHandler

class MyStoreCouponsCoroutine(
    private val logErrors: Boolean,
    private val viewModel: StoreCouponListViewModel,
) {
    suspend fun run() {
        try {
            val shopId = ConfigManager.shopId
            this.viewModel.couponListLiveData.value = this.viewModel.repo.getMyCoupons()
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
