/*
 * Result provider with no fields; its getResult returns null on every call.
 */
package app.cart.result;

public final class NullResult implements ResultProvider {
  @Override
  public final Object getResult() {
    return null;
  }
}
