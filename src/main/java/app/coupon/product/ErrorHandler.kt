/*
 * Error callback that marks the presenter's list load as failed and refreshes its view state; the
 * error itself is ignored.
 */
package app.coupon.product

class ErrorHandler(private val viewModel: CouponProductPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.run {
            listLoadFailed = true
            refreshViewState()
        }
    }
}
