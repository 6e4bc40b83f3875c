/*
 * Builder for a BaseLinkComponent: configuration stores the required LinkConfiguration, and build
 * checks that one was supplied before it creates a LinkComponent under the parent
 * PaymentSheetComponent.
 */
package app.paymentsheet.di;

import com.stripe.android.link.LinkConfiguration;

import inject.Preconditions;
import link.BaseLinkComponent;

public final class LinkBuilder implements BaseLinkComponent.Builder {
    public LinkConfiguration linkConfiguration;
    public final PaymentSheetComponent component;

    public LinkBuilder(PaymentSheetComponent paymentSheetComponent) {
        this.component = paymentSheetComponent;
    }

    @Override
    public final BaseLinkComponent.Builder configuration(LinkConfiguration linkConfiguration2) {
        // A null configuration throws NullPointerException here and leaves the field as it was.
        linkConfiguration2.getClass();
        this.linkConfiguration = linkConfiguration2;
        return this;
    }

    @Override
    public final BaseLinkComponent build() {
        Preconditions.checkBuilderRequirement(this.linkConfiguration, LinkConfiguration.class);
        return new LinkComponent(this.component, this.linkConfiguration);
    }
}
