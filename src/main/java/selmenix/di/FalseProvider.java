/*
 * Dagger factory typed as Object that always supplies Boolean.FALSE, shared through one
 * InstanceHolder instance.
 */
package selmenix.di;

public final class FalseProvider implements dagger.internal.Factory<Object> {

    @Override
    public Object get() {
        return Boolean.FALSE;
    }

    public static final class InstanceHolder {
        public static final FalseProvider INSTANCE = new FalseProvider();
    }

}
