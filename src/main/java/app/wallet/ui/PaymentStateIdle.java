/*
 * Stateless PaymentState singleton; equals is not overridden, so compare against INSTANCE by
 * identity.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class PaymentStateIdle implements PaymentState {
    public static final PaymentStateIdle INSTANCE = new PaymentStateIdle();
}
