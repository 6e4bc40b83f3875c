/*
 * Provider that builds a new AddToCartAction2 on each get() call, using the current values of two
 * injected providers.
 */
package payment.networking;

import app.paymentsheet.di.p0_2;

public final class PaymentAnalyticsProvider implements mx.e_2 {

    public final sx.a_2<dt.b_2> analyticsRequestFactoryProvider;

    public final sx.a_2<com.stripe.android.core.networking.b_2> connectionProvider;

    public PaymentAnalyticsProvider(mx.i<dt.b_2> analyticsRequestFactoryProvider, p0_2 connectionProvider) {
        this.analyticsRequestFactoryProvider = analyticsRequestFactoryProvider;
        this.connectionProvider = connectionProvider;
    }

    /**
     * Gets the request factory before the connection and passes both to the constructor; no
     * instance is cached, so repeated calls give separate objects.
     */
    @Override
    public final AddToCartAction2 get() {
        dt.b_2 analyticsRequestFactory = this.analyticsRequestFactoryProvider.get();
        com.stripe.android.core.networking.b_2 connection = this.connectionProvider.get();
        return new AddToCartAction2(analyticsRequestFactory, connection);
    }
}
