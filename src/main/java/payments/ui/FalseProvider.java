/*
 * Returns Boolean.FALSE from every get() call; InstanceHolder creates the shared instance on first
 * access.
 */
package payments.ui;

import dagger.internal.Factory;

public final class FalseProvider implements Factory {
    @Override
    public final Object get() {
        return Boolean.FALSE;
    }

    public static final class InstanceHolder {
        public static final FalseProvider INSTANCE = new FalseProvider();
    }
}
