/*
 * Maps any error to the fixed message given at construction and discards the throwable's own
 * details.
 */
package app.coupon.list2;

import io.reactivex.functions.Function;

public final class ErrorMessageFunction implements Function {
  public ErrorMessageFunction(String s) {
    this.message = s;
  }

  @Override
  public final Object apply(Object value) {
    Throwable throwable = (Throwable)value;
    return this.message;
  }
  public final String message;
}
