/*
 * Mutable holder for an activity, its CompositeDisposableHelper and the history view's refresh
 * listener; all start null.
 */
package app.coupon.di;

import android.app.Activity;

import app.rx.CompositeDisposableHelper;
import com.torlanix.module.coupon.ui.history.CouponHistoryView;

public final class CouponHistoryHolder {

  public Activity activity;

  public CompositeDisposableHelper presenter;

  public CouponHistoryView.OnCouponHistoryRefreshedListener listener;

}
