package mx;

import sx.a_2;

/**
 * Lazily computed handle: get() returns the same instance on every call.
 */
public interface f_2<T> extends a_2<T> {
}
