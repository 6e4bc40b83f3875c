/*
 * Provider that returns a fresh ComponentBuilder bound to the parent ActivityComponent on each
 * get, so builder state is never shared between calls.
 */
package app.paymentsheet.di;

import inject.Provider;

public final class ComponentBuilderProvider implements Provider {
    public final ActivityComponent parent;

    public ComponentBuilderProvider(ActivityComponent activityComponent) {
        this.parent = activityComponent;
    }

    @Override
    public final Object get() {
        return new ComponentBuilder(this.parent.self);
    }
}
