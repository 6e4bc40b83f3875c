/*
 * Provider that builds a new BlueStateViewModel from its parent ActivityComponent on every get,
 * passing the component's self reference.
 */
package app.paymentsheet.di;

import inject.Provider;

public final class BlueStateViewModelProvider implements Provider {
    public final ActivityComponent parent;

    public BlueStateViewModelProvider(ActivityComponent activityComponent) {
        this.parent = activityComponent;
    }

    @Override
    public final Object get() {
        return new BlueStateViewModel(this.parent.self);
    }
}
