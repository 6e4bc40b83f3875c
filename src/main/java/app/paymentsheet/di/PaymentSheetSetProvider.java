package app.paymentsheet.di;

import java.util.Set;

import inject.Factory;
import inject.Preconditions;
import unnamed.Sets;

/**
 * Provides a one-element set naming the product usage as "PaymentSheet".
 */
public final class PaymentSheetSetProvider implements Factory {

    @Override
    public final Object get() {
        Set set = Sets.singleSetOf("PaymentSheet");
        // Throws if the set is null, so consumers never receive null.
        Preconditions.checkNotNullFromProvides(set);
        return (Set) set;
    }

    public static final class InstanceHolder {
        public static final PaymentSheetSetProvider INSTANCE = new PaymentSheetSetProvider();
    }
}
