/*
 * Mutable holder for CouponListModule's inputs: presenter, flag, legacy config, activity and list
 * refresh listener, all null until set.
 */
package app.coupon.di;

import android.app.Activity;

import app.rx.CompositeDisposableHelper;
import com.torlanix.base.config.LegacyCouponType;
import com.torlanix.module.coupon.ui.list.CouponListView;

public final class CouponListHolder {

  public CompositeDisposableHelper presenter;

  public Boolean enabledConfigFlag;

  public LegacyCouponType config;

  public Activity activity;

  public CouponListView.OnCouponListRefreshedListener listener;

}
