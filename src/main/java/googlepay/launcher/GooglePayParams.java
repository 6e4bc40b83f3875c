/*
 * Mutable bag for the GooglePayModule constructor inputs other than its two coroutine objects;
 * each field starts null and is set directly.
 */
package googlepay.launcher;

import android.content.Context;

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class GooglePayParams {

    public Context context;

    public Boolean isTestEnvironment;

    public Function0<String> publishableKeyProvider;

    public Function0<String> stripeAccountIdProvider;

    public Set<String> productUsage;

    public GooglePayPaymentMethodLauncher.Config config;
}
