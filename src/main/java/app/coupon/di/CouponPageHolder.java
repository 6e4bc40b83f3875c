/*
 * Mutable holder matching CouponDetailModule's inputs: presenter, start and end ids, keyword, and
 * the view model store and lifecycle owners.
 */
package app.coupon.di;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.rx.CompositeDisposableHelper;

public final class CouponPageHolder {

  public CompositeDisposableHelper presenter;

  public Long id;

  public Long endId;

  public String keyword;

  public ViewModelStoreOwner storeOwner;

  public LifecycleOwner lifecycleOwner;

}
