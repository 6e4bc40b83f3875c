/*
 * Provider that returns a new LinkBuilder for the parent PaymentSheetComponent on every get, so
 * each caller configures its own builder.
 */
package app.paymentsheet.di;

import inject.Provider;

public final class LinkBuilderProvider implements Provider {
    public final PaymentSheetComponent parent;

    public LinkBuilderProvider(PaymentSheetComponent paymentSheetComponent) {
        this.parent = paymentSheetComponent;
    }

    @Override
    public final Object get() {
        return new LinkBuilder(this.parent.self);
    }
}
