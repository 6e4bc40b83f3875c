/*
 * Sets up the inputs for a Google Pay launcher. The constructor passes the supplied context,
 * config, test flag and key function to mx.f_2.a, then feeds those results into further
 * constructors, passing each of them through mx.d_2.b. Later providers take earlier ones as
 * inputs: paymentsClientProvider is built from configFactory and paymentMethodProvider, and
 * launcherProvider is built from launcherConfigProvider. Every field is final and fixed once the
 * constructor returns.
 */
package googlepay.launcher;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;
import com.stripe.android.GooglePayJsonFactory;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;

import app.coupon.di.j_2;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import nt.m_2;

import stripe2.n_2;

public final class GooglePayModule {

    public final mx.f_2 configFactory;

    public final mx.f_2 contextFactory;

    public final mx.f_2 publishableKeyFactory;

    public final Function0<String> publishableKeyProvider;

    public final Function0<String> stripeAccountIdProvider;

    public final Set<String> productUsage;

    public final mx.i<GooglePayJsonFactory> jsonFactoryProvider;

    public final mx.i<com.stripe.android.googlepaylauncher.b_2> launcherProvider;

    public final mx.i<m_2> paymentMethodProvider;

    public final mx.i<PaymentsClient> paymentsClientProvider;

    public final mx.i<yx.f_2> analyticsProvider;

    public final mx.i<xs.c_2> launcherConfigProvider;

    /**
     * Order matters here: contextFactory and configFactory must be assigned before the providers
     * built from them, and paymentMethodProvider before paymentsClientProvider, because each
     * constructor call reads the field's value at that moment.
     */
    public GooglePayModule(at.c_2 iOContext, at.a_2 appCoroutineDispatchers, Context context, Boolean isTestEnvironment, Function0<String> publishableKeyProvider, Function0<String> stripeAccountIdProvider, Set<String> productUsage, GooglePayPaymentMethodLauncher.Config config) {
        this.publishableKeyProvider = publishableKeyProvider;
        this.stripeAccountIdProvider = stripeAccountIdProvider;
        this.productUsage = productUsage;
        this.configFactory = mx.f_2.a(config);
        this.contextFactory = mx.f_2.a(context);
        // The test-environment result is kept only as a local and is used solely as an input to
        // launcherConfigProvider.
        mx.f_2 isTestEnvironmentFactory = mx.f_2.a(isTestEnvironment);
        // Reads the field assigned above, which holds the same function as the parameter.
        this.publishableKeyFactory = mx.f_2.a(this.publishableKeyProvider);

        this.paymentMethodProvider = mx.d_2.b(new nt.c_2(this.contextFactory));
        this.paymentsClientProvider = mx.d_2.b(new AccountBindingRepo(this.configFactory, this.paymentMethodProvider));
        this.analyticsProvider = mx.d_2.b(j_2.a(iOContext));
        this.launcherConfigProvider = mx.d_2.b(new at.b_2(appCoroutineDispatchers, isTestEnvironmentFactory));
        // The account-id function gets its own mx.f_2.a result here, which is not kept in a field.
        this.jsonFactoryProvider = mx.d_2.b(new n_2(this.publishableKeyFactory, mx.f_2.a(this.stripeAccountIdProvider), this.configFactory));
        this.launcherProvider = mx.d_2.b(new com.stripe.android.googlepaylauncher.c_2(this.contextFactory, this.configFactory, this.launcherConfigProvider));
    }
}
