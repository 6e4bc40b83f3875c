package mx;

/**
 * Provider that builds its value itself in get(); a factory does no caching of its own (wrap it
 * in DoubleCheck for that).
 */
public interface Factory<T> extends Provider<T> {
}
