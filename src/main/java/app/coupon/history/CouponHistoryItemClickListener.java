/*
 * A coupon history item click listener that only holds the adapter that created it.
 */
package app.coupon.history;

import coupon.history.CouponHistoryItemView;

public final class CouponHistoryItemClickListener implements CouponHistoryItemView.OnItemClickListener {
    public final CouponHistoryAdapter adapter;

    public CouponHistoryItemClickListener(CouponHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
