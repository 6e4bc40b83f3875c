/*
 * Mutable holder for the point exchange list activity and its CompositeDisposableHelper, both null
 * until set.
 */
package app.coupon.di;

import app.rx.CompositeDisposableHelper;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

public final class PointExchangeHolder {

  public CouponPointExchangeListActivity activity;

  public CompositeDisposableHelper presenter;

}
