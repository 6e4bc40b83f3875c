package mx;

/**
 * Factory that always returns the one instance it was created with.
 */
public final class InstanceFactory<T> implements Factory<T>, f_2<T> {

    /**
     * Factory of a null instance, for optional bound values that are absent.
     */
    @SuppressWarnings("rawtypes")
    public static final InstanceFactory NULL_INSTANCE_FACTORY = new InstanceFactory<>(null);

    private final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * Wraps a bound instance; the instance must not be null.
     */
    public static <T> InstanceFactory<T> create(T instance) {
        return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    /**
     * Wraps an instance that may be null; null gives the shared null factory.
     */
    @SuppressWarnings("unchecked")
    public static <T> InstanceFactory<T> createNullable(T instance) {
        return instance == null ? (InstanceFactory<T>) NULL_INSTANCE_FACTORY : new InstanceFactory<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
