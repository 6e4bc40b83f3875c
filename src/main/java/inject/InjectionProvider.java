package inject;

/**
 * Supplies instances of T for injection; each get() may build a new instance or return a shared
 * one, as the implementation decides. The providers and factories of the injection graphs are
 * of this type.
 */
public interface InjectionProvider<T> {
    T get();
}
