/*
 * Assembles a CouponService from five injected providers. Each get call asks every provider for
 * its value in a fixed order: status helper, member preferences, status repository, limit, app
 * preferences. It passes them to the CouponService constructor in that same order, so every call
 * yields a new service.
 */
package app.coupon.callback;

import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponStatusHelper;

import mx.Factory;
import mx.Provider;
import app.inject.InjectionProvider;
import app.shophome.CyteRoPreferences;
import app.startup3.AppPreferences;

public final class CouponServiceFactory implements Factory<CouponService> {
    public final InjectionProvider<CouponStatusHelper> serviceProvider;
    public final InjectionProvider<CyteRoPreferences> memberProvider;
    public final InjectionProvider<CyteRoStatusRepository> repositoryProvider;
    /**
     * Supplies the int limit as a boxed Integer; it is unboxed in get.
     */
    public final InjectionProvider<Integer> limitProvider;
    public final InjectionProvider<AppPreferences> settingsProvider;

    /**
     * The repository provider is a SwitchFactory, so it must be built with kind 0 to yield an
     * CyteRoStatusRepository.
     */
    public CouponServiceFactory(Provider serviceProvider, Provider memberProvider, SwitchFactory repositoryProvider, Provider limitProvider, Provider settingsProvider) {
        this.serviceProvider = serviceProvider;
        this.memberProvider = memberProvider;
        this.repositoryProvider = repositoryProvider;
        this.limitProvider = limitProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final CouponService get() {
        CouponStatusHelper couponStatusHelper = this.serviceProvider.get();
        CyteRoPreferences cyteroPreferences = this.memberProvider.get();
        // Comes from a SwitchFactory, so each call may build a new repository.
        CyteRoStatusRepository cyteroStatusRepository = this.repositoryProvider.get();
        // Unboxing here means a provider yielding null throws NullPointerException before any
        // service is built.
        int limit = this.limitProvider.get().intValue();
        AppPreferences appPreferences = this.settingsProvider.get();
        return new CouponService(couponStatusHelper, cyteroPreferences, cyteroStatusRepository, limit, appPreferences);
    }
}
