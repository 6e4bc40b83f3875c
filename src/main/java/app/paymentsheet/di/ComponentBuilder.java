/*
 * Builder that collects an Application and address view model arguments, then creates a
 * ComponentHolder tied to the parent ActivityComponent.
 */
package app.paymentsheet.di;

import android.app.Application;

import address.AddressViewModel;
import inject.Preconditions;

public final class ComponentBuilder implements AddToCartAction2 {
    public Application application;
    public AddressViewModel.Args arguments;
    public final ActivityComponent parent;

    public ComponentBuilder(ActivityComponent activityComponent) {
        this.parent = activityComponent;
    }

    @Override
    public final ComponentBuilder application(Application application2) {
        // getClass throws NullPointerException on null, so a null application fails here rather
        // than at build time.
        application2.getClass();
        this.application = application2;
        return this;
    }

    public final ComponentHolder buildComponent() {
        // arguments has no setter in this class, so callers must assign the public field before
        // calling this.
        Preconditions.checkBuilderRequirement(this.application, Application.class);
        Preconditions.checkBuilderRequirement(this.arguments, AddressViewModel.Args.class);
        return new ComponentHolder(this.parent, this.application, this.arguments);
    }
}
