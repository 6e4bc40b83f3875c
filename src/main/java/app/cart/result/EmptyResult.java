/*
 * Result provider that carries no data; getResult always returns null.
 */
package app.cart.result;

public final class EmptyResult implements ResultProvider {
    @Override
    public final Object getResult() {
        return null;
    }
}
