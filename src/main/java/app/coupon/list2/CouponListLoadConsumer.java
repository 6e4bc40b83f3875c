/*
 * Ends the presenter's loading state whenever a list is emitted; the list contents are not used
 * here.
 */
package app.coupon.list2;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CouponListLoadConsumer implements Consumer {
    public CouponListLoadConsumer(CouponListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        List list = (List) value;
        this.presenter.setLoading(false);
    }
    public final CouponListPresenter presenter;
}
