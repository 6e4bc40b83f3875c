/*
 * Factory whose product depends on a kind fixed at construction. The single provider is read as a
 * String token for kind 0 and as a CouponService otherwise. The provider must therefore match the
 * kind, or get throws ClassCastException. CouponServiceFactory uses the kind 0 form for its
 * repository provider.
 */
package app.coupon.callback;

import com.torlanix.module.coupon.service.CouponService;

import coupon.item.StoreCouponListViewModel;
import mx.Factory;
import mx.Provider;
import app.inject.InjectionProvider;

public final class SwitchFactory implements Factory {
    public final int kind;
    public final InjectionProvider provider;

    public SwitchFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        InjectionProvider provider = this.provider;
        // kind 0 builds the status repository, any other kind the store coupon list view model
        switch (kind) {
            case 0:
                {
                    String token = (String) provider.get();
                    // A new repository is built on every get call.
                    return new CyteRoStatusRepository(token);
                }
            default:
                // Any kind other than 0 lands here and builds a new view model.
                return new StoreCouponListViewModel((CouponService) provider.get());
        }
    }
}
