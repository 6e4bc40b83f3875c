/*
 * View contract for the coupon list, implemented by CouponListLayout. It takes a presenter and a
 * fragment type, and shows coupons, an empty state or an error.
 */
package app.couponlist;

import android.content.Context;

import java.util.ArrayList;

import coupon2.PresenterOwner;
import com.torlanix.base.config.LegacyCouponType;

public interface CouponListView extends PresenterOwner<CouponListPresenter2> {

    Context getContext();

    void setFragmentType(LegacyCouponType couponType);

    void showCoupons(ArrayList tickets);

    void showError();

    void showEmpty();
}
