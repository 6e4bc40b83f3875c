package sx;

/**
 * Supplies an instance of T on each get(); whether it is new or shared is up to the
 * implementation.
 */
public interface Provider<T> {
    T get();
}
