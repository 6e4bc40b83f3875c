/*
 * Result of ComponentBuilder.buildComponent, holding in final fields the parent ActivityComponent
 * together with the application and view model arguments it was built from.
 */
package app.paymentsheet.di;

import android.app.Application;

import address.AddressViewModel;

public final class ComponentHolder {
    public final ActivityComponent parent;
    public final AddressViewModel.Args arguments;
    public final Application application;

    public ComponentHolder(ActivityComponent activityComponent, Application application2, AddressViewModel.Args args) {
        this.parent = activityComponent;
        this.arguments = args;
        this.application = application2;
    }
}
