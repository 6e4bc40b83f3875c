/*
 * Builds a new CyteRoPreferences on each get call from the Context returned by the given
 * ContextProvider. AppComponent passes its id-0 ContextProvider, whose Context comes from
 * ResourceProviderHolder.
 */
package app.coupon.di;

import android.content.Context;

import app.shophome.CyteRoPreferences;
import mx.Factory;
import sx.Provider;

public final class CouponServiceProvider implements Factory {

  public final CouponModuleFactory module;

  public final Provider<Context> contextProvider;

  public CouponServiceProvider(CouponModuleFactory module, ContextProvider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    return new CyteRoPreferences(context);
  }

}
