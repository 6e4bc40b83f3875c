/*
 * Factory that builds a new CouponStatusHelper on every get call. It first reads
 * MigrationPreferences from apiProvider and then CyteRoPreferences from memberProvider, and passes
 * both in that order to the constructor.
 */
package app.coupon.callback;

import com.torlanix.module.coupon.service.CouponStatusHelper;

import mx.Factory;
import app.inject.InjectionProvider;
import app.shophome.CyteRoPreferences;
import app.startup3.MigrationPreferences;

public final class CouponStatusHelperFactory implements Factory {
    public final InjectionProvider<MigrationPreferences> apiProvider;
    public final InjectionProvider<CyteRoPreferences> memberProvider;

    public CouponStatusHelperFactory(InjectionProvider apiProvider, InjectionProvider memberProvider) {
        this.apiProvider = apiProvider;
        this.memberProvider = memberProvider;
    }

    @Override
    public final Object get() {
        MigrationPreferences migrationPreferences = this.apiProvider.get();
        CyteRoPreferences cyteroPreferences = this.memberProvider.get();
        // Nothing is cached, so two get calls give two separate helpers.
        return new CouponStatusHelper(migrationPreferences, cyteroPreferences);
    }
}
