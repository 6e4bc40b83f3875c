package app.coupon.di;

/**
 * The module instance of the app-wide coupon graph (see AppComponent). The graph's providers
 * (ConfigProvider, ContextProvider, CouponServiceProvider, ...) are built with it and supply their
 * values themselves; it holds no state.
 */
public final class CouponModuleFactory {

    public CouponModuleFactory() {
    }
}
