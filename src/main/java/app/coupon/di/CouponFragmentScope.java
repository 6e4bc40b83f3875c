/*
 * Mutable holder for the fragment-scope inputs. Its names differ from the module's parameters:
 * presenter carries the CompositeDisposableHelper and disposableHelper carries the
 * CompositeDisposable.
 */
package app.coupon.di;

import androidx.fragment.app.Fragment;

import app.rx.CompositeDisposableHelper;
import com.torlanix.base.config.LegacyCouponType;
import io.reactivex.disposables.CompositeDisposable;

public final class CouponFragmentScope {

  public Fragment fragment;

  public Boolean enabledConfigFlag;

  public LegacyCouponType config;

  public CompositeDisposableHelper presenter;

  public CompositeDisposable disposableHelper;

}
