/*
 * Provider that builds a new TeltaDorViewModel from the parent ActivityComponent on each get;
 * ActivityComponent exposes it as helper.
 */
package app.paymentsheet.di;

import inject.Provider;

public final class TeltaDorViewModelProvider implements Provider {
    public final ActivityComponent parent;

    public TeltaDorViewModelProvider(ActivityComponent activityComponent) {
        this.parent = activityComponent;
    }

    @Override
    public final Object get() {
        return new TeltaDorViewModel(this.parent.self);
    }
}
