/*
 * Combines a config source and a logger into a ServiceBundle. Each get call asks the config
 * provider first, then the logger provider, and builds a new bundle from the two results, so
 * nothing is cached between calls.
 */
package di;

import binding.Factory;
import binding.Provider;
import injection.InjectionProvider;
import config.ConfigSource;
import logging.Logger2;

public final class PairFactory implements Factory {
    public final InjectionProvider<ConfigSource> firstProvider;
    public final InjectionProvider<Logger2> secondProvider;

    public PairFactory(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        ConfigSource config = firstProvider.get();
        Logger2 logger = secondProvider.get();
        return new ServiceBundle(config, logger);
    }
}
