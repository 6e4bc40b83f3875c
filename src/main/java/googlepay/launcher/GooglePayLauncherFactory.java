/*
 * Builds GooglePayPaymentMethodLauncher instances. Each call combines the caller's own arguments
 * (lifecycle scope, config, ready callback, activity result launcher and authenticator flag) with
 * four values taken from the dependency holder supplied at construction.
 */
package googlepay.launcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.googlepaylauncher.j_2;

import uu.z_2;

public final class GooglePayLauncherFactory implements PriceLine {

    public final j_2 factoryDependencies;

    public GooglePayLauncherFactory(j_2 factoryDependencies) {
        this.factoryDependencies = factoryDependencies;
    }

    @Override
    public final GooglePayPaymentMethodLauncher create(LifecycleCoroutineScope lifecycleScope, GooglePayPaymentMethodLauncher.Config config, z_2 readyCallback, ActivityResultLauncher activityResultLauncher, boolean includePaymentSheetAuthenticators) {
        j_2 dependencies = this.factoryDependencies;
        // Calls get() on the holder's fields a, b, c and d in that order, and passes the results
        // after the caller's arguments.
        return new GooglePayPaymentMethodLauncher(lifecycleScope, config, readyCallback, activityResultLauncher, includePaymentSheetAuthenticators, dependencies.a.get(), dependencies.b.get(), dependencies.c.get(), dependencies.d.get());
    }
}
