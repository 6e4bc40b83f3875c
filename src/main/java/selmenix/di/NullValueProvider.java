/*
 * Dagger factory that always supplies null, so whatever it is bound to receives no value.
 */
package selmenix.di;

public final class NullValueProvider implements dagger.internal.Factory<Object> {

    @Override
    public Object get() {
        return null;
    }

    public static final class InstanceHolder {
        public static final NullValueProvider INSTANCE = new NullValueProvider();
    }

}
