/*
 * Factory whose get returns a new read-only set that contains only the string PaymentSheet;
 * InstanceHolder keeps one shared instance, which the payment sheet graph uses for product usage.
 */
package app.paymentsheet.di;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.collections.SetsKt;

public final class PaymentSheetSetProvider implements Factory {

    @Override
    public final Object get() {
        Set set = SetsKt.setOf("PaymentSheet");
        Preconditions.checkNotNullFromProvides(set);
        return (Set) set;
    }

    public static final class InstanceHolder {
        public static final PaymentSheetSetProvider INSTANCE = new PaymentSheetSetProvider();
    }
}
