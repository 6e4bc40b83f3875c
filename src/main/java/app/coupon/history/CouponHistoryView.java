/*
 * The operations a coupon history screen offers its presenter: loading state, list items and
 * messages.
 */
package app.coupon.history;

import java.util.ArrayList;

import coupon2.PresenterOwner;

public interface CouponHistoryView extends PresenterOwner<CouponHistoryContract> {
    void showLoading();

    void hideLoading();

    void setItems(ArrayList items);

    void showMessage(String message);
}
