/*
 * Factory that reads a Boolean from the injected provider on every get and wraps it as a
 * ConfigSource boolean source; the module reference is used only for a null check.
 */
package app.flags;

import config.ConfigSource;
import inject.Factory;
import inject.Provider;
import provision.InjectionProvider;

public final class BooleanFactory implements Factory {
    public final CommonModule factory;
    public final InjectionProvider<Boolean> provider;

    public BooleanFactory(CommonModule commonModule, Provider injectionProvider) {
        this.factory = commonModule;
        this.provider = injectionProvider;
    }

    @Override
    public final Object get() {
        // Unboxing throws NullPointerException if the provider yields null.
        boolean booleanValue = this.provider.get().booleanValue();
        this.factory.getClass();
        return ConfigSource.BooleanSource.of(booleanValue);
    }
}
