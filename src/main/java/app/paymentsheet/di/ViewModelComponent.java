/*
 * Builds two provider sources from the parent PaymentSheetComponent, one for a Google Pay launcher
 * factory and one for a payment launcher factory, each assembled from the parent's public
 * bindings.
 */
package app.paymentsheet.di;

import androidx.lifecycle.SavedStateHandle;

import googlepay.launcher.GooglePayLauncherFactory;
import inject.ProviderSource;

public final class ViewModelComponent {
    public final ProviderSource googlePayHandler;
    public final ProviderSource paymentLauncherHandler;

    public ViewModelComponent(PaymentSheetComponent paymentSheetComponent, CardBrand cardBrand, SavedStateHandle savedStateHandle) {
        // Takes the parent's application holder, Google Pay repository factory, analytics request
        // factory and customer session, all of which the parent assigns in its constructor.
        com.stripe.android.googlepaylauncher.j_2 googlePayFactory = new com.stripe.android.googlepaylauncher.j_2(paymentSheetComponent.applicationHolder, paymentSheetComponent.googlePayRepositoryFactory, paymentSheetComponent.customerStateHolder, paymentSheetComponent.customerSession);
        this.googlePayHandler = ProviderSource.create(new GooglePayLauncherFactory(googlePayFactory));
        // The payment launcher side uses only googlePayReadyProvider and productUsage from the
        // parent.
        com.stripe.android.payments.paymentlauncher.h_2 paymentLauncherFactory = new com.stripe.android.payments.paymentlauncher.h_2(paymentSheetComponent.googlePayReadyProvider, paymentSheetComponent.productUsage);
        this.paymentLauncherHandler = ProviderSource.create(new com.stripe.android.payments.paymentlauncher.g_2(paymentLauncherFactory));
    }
}
