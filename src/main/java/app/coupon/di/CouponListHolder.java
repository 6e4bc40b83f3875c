package app.coupon.di;

import android.app.Activity;

import app.rx.CompositeDisposableHelper;
import com.torlanix.base.config.CouponType2;
import com.torlanix.module.coupon.ui.list.CouponListView;

/**
 * Plain holder for the coupon list graph inputs; fields start null.
 */
public final class CouponListHolder {

  public CompositeDisposableHelper presenter;

  public Boolean enabledConfigFlag;

  public CouponType2 config;

  public Activity activity;

  public CouponListView.OnCouponListRefreshedListener listener;

}
