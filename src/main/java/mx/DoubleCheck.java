package mx;

/**
 * Scoped provider: asks the wrapped provider once, on the first get(), and returns that same
 * instance afterwards. Safe to call from several threads.
 */
public final class DoubleCheck<T> implements Provider<T>, f_2<T> {

    private static final Object UNINITIALIZED = new Object();

    private volatile sx.Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(sx.Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // The wrapped provider is not needed again.
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Wraps [delegate] so that it is asked only once; a provider that is already scoped is
     * returned as it is.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Provider<T> provider(sx.Provider<T> delegate) {
        Preconditions.checkNotNull(delegate);
        if (delegate instanceof DoubleCheck) {
            return (Provider<T>) delegate;
        }
        return new DoubleCheck(delegate);
    }

    /**
     * A lazy handle over [delegate]: the value is built on the first get() and kept.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> f_2<T> lazy(sx.Provider<T> delegate) {
        if (delegate instanceof f_2) {
            return (f_2<T>) delegate;
        }
        return new DoubleCheck(Preconditions.checkNotNull(delegate));
    }
}
