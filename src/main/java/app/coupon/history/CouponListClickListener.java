/*
 * Handles a click in one of two ways, chosen by fromCouponList. When it is true, it switches to
 * the coupon list tab through the presenter's goToCouponTabListener. When it is false, it reloads
 * coupons through the presenter's viewModel, using the CouponList category's scheme and the source
 * "cytero".
 */
package app.coupon.history;

import android.view.View;

import com.torlanix.module.coupon.ui.history.CouponHistoryView;

import coupon2.CouponCategory;
import app.coupon.CouponPage;
import coupon.compose.page.ResultListener;

public final class CouponListClickListener implements View.OnClickListener {
    public final CouponHistoryView presenter;
    public final Boolean fromCouponList;

    public CouponListClickListener(CouponHistoryView presenter, Boolean fromCouponList) {
        this.presenter = presenter;
        this.fromCouponList = fromCouponList;
    }

    @Override
    public void onClick(View v) {
        // fromCouponList is a boxed Boolean, so a null value throws NullPointerException when
        // unboxed here.
        if(fromCouponList) {
            ResultListener goToCouponTabListener = presenter.goToCouponTabListener;
            // A click does nothing when no tab listener has been set.
            if (goToCouponTabListener != null) {
                goToCouponTabListener.onResult(CouponPage.CouponList);
            }
        } else {
            presenter.viewModel.loadCoupons(CouponCategory.CouponList.getStopByScheme(), "cytero");
        }
    }
}
