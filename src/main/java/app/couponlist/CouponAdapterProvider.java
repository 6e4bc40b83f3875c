/*
 * A Factory that builds a new CouponKeyinLayout on each get call, using the context of the
 * fragment that its injected provider yields.
 */
package app.couponlist;

import androidx.fragment.app.Fragment;

import app.cytero.keyin.CouponKeyinLayout;
import mx.Factory;
import inject.InjectionProvider;

public final class CouponAdapterProvider implements Factory {
    public final InjectionProvider<Fragment> fragmentProvider;

    public CouponAdapterProvider(InjectionProvider<Fragment> providerSource) {
        this.fragmentProvider = providerSource;
    }

    @Override
    public final Object get() {
        final var fragment = fragmentProvider.get();
        // Fragment.getContext returns null when the fragment is not attached to a host.
        return new CouponKeyinLayout(fragment.getContext());
    }
}
