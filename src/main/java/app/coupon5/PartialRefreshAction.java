/*
 * Rebuilds the same rows as the full refresh except the minimum-price row. It also skips the
 * exchange-point state update and then shows only the given scroll view.
 */
package app.coupon5;

import android.view.View;

/**
 * Show partial UI.
 */
public final class PartialRefreshAction implements ViewAction {

    /**
     * No constructor sets this field, so it must be assigned before refresh runs.
     */
    public CouponDetailView couponView;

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
        this.couponView.addUsablePlace(true);
        this.couponView.addBranchStore();
        this.couponView.addName();
        this.couponView.addDescription();
        this.couponView.addNotice();
        this.couponView.addUseRules();
        this.couponView.showOnlyChild(scrollView);

    }
}
