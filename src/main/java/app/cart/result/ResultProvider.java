/*
 * Generic contract for objects that expose a single result value through getResult.
 */
package app.cart.result;

public interface ResultProvider<T> {
    T getResult();
}
