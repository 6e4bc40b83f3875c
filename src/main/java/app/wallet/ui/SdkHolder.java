package app.wallet.ui;

import adapter.DefaultAdapter;
import registry.AdapterRegistry;

/**
 * Process-wide registry, built once when the class is first loaded.
 */
public final class SdkHolder {
    public static final AdapterRegistry sdk;

    static {
        AdapterRegistry.Builder builder = new AdapterRegistry.Builder();
        // The default adapter is added before the registry is built from the builder.
        builder.add(new DefaultAdapter());
        sdk = new AdapterRegistry(builder);
    }
}
