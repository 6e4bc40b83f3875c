package app.coupon.history

/**
 * Presenter contract of the coupon history screen, with the view and presenter roles of the
 * screen.
 */
interface CouponHistoryContract {

    /**
     * Loads the member's used coupons and hands the rows to the view.
     */
    fun loadCouponHistory()

    /**
     * The history screen as the presenter drives it.
     */
    interface View : CouponHistoryView

    interface Presenter : CouponHistoryContract
}
