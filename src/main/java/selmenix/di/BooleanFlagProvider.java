/*
 * Dagger factory that takes its flag's value, always false through DisabledFlagProvider, unboxes
 * it and returns the result of a static call.
 */
package selmenix.di;

public final class BooleanFlagProvider implements dagger.internal.Factory<Object> {
    public final sx.a_2<Boolean> enabledFlag;

    public BooleanFlagProvider() {
        this.enabledFlag = DisabledFlagProvider.InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return xs.c_2.a_2.a(enabledFlag.get().booleanValue());
    }

}
