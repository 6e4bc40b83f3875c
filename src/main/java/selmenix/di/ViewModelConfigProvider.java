/*
 * Dagger factory that always returns one fixed static field value; InstanceHolder keeps its single
 * shared instance.
 */
package selmenix.di;

public final class ViewModelConfigProvider implements dagger.internal.Factory<Object> {

    @Override
    public Object get() {
        return mv.x_2.a_2.a;
    }

    public static final class InstanceHolder {
        public static final ViewModelConfigProvider INSTANCE = new ViewModelConfigProvider();
    }

}
