package couponhistory;

import app.coupon.history.CouponHistoryContract;

/**
 * The coupon history view as the history module builds it: the view role of
 * CouponHistoryContract, so a presenter can drive it.
 */
public interface CouponHistoryContractView extends CouponHistoryContract.View {
}
