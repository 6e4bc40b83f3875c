/*
 * Provider that returns a new LoadPromosTask built from the parent PaymentSheetComponent on every
 * get.
 */
package app.paymentsheet.di;

import inject.Provider;

public final class LoadPromosTaskProvider implements Provider {
    public final PaymentSheetComponent parent;

    public LoadPromosTaskProvider(PaymentSheetComponent paymentSheetComponent) {
        this.parent = paymentSheetComponent;
    }

    @Override
    public final Object get() {
        return new LoadPromosTask(this.parent.self);
    }
}
