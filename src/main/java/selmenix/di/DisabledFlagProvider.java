/*
 * Dagger factory for a Boolean flag that is always false; BooleanFlagProvider uses its shared
 * instance.
 */
package selmenix.di;

public final class DisabledFlagProvider implements dagger.internal.Factory<Boolean> {

    @Override
    public Boolean get() {
        return Boolean.FALSE;
    }

    public static final class InstanceHolder {
        public static final DisabledFlagProvider INSTANCE = new DisabledFlagProvider();
    }

}
