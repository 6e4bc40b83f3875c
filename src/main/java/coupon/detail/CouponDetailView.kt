/*
 * Display contract for the coupon detail screen; CouponListHandler calls clear first, then the
 * coupon, notice and single action-state methods, or showEmptyState when the list is empty.
 */
package coupon.detail

import com.torlanix.data.model.php.PhpCouponItem

interface CouponDetailView {
    fun showCouponItem(item: PhpCouponItem)
    fun showFeeNotice()
    fun showUnavailable()
    fun showCouponSummary(item: PhpCouponItem)
    fun showTakeButton(item: PhpCouponItem)
    fun showUsedState()
    fun showFamilyHint()
    fun showUseButton()
    fun showCouponHeader(item: PhpCouponItem)
    fun showProgress()
    fun hideProgress()
    fun showRetry()
    fun clear()
    fun showMessage(msg: String)
    fun showEmptyState()
    fun showFreeCouponNotice()
    fun showLimitReached()
}
