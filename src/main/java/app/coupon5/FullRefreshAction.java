/*
 * Rebuilds the full coupon detail, including store, exchange-point, quantity, minimum-price and
 * branch rows. It then updates the exchange-point state and shows only the given scroll view.
 */
package app.coupon5;

import android.view.View;

public final class FullRefreshAction implements ViewAction {

    /**
     * No constructor sets this field, so it must be assigned before refresh runs; otherwise the
     * first call throws NullPointerException.
     */
    public CouponDetailView couponView;

    /**
     * Show all views.
     */
    @Override
    public void refresh(View scrollView) {
        this.couponView.addContentView(this.couponView.getCouponTicketView());
        this.couponView.addStoreInfo(true);
        this.couponView.addStoreContact(true);
        this.couponView.addExchangePoint();
        this.couponView.addQtyLimit();
        this.couponView.isTakeMode = false;
        this.couponView.addTimePeriod();
        this.couponView.addUsePeriod();
        this.couponView.addMinPrice();
        this.couponView.addUsablePlace(true);
        this.couponView.addBranchStore();
        this.couponView.addName();
        this.couponView.addDescription();
        this.couponView.addNotice();
        this.couponView.addUseRules();
        this.couponView.updateExchangePointState();
        this.couponView.showOnlyChild(scrollView);
    }
}
