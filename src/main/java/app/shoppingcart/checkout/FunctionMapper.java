package app.shoppingcart.checkout;

import org.reactivestreams.Publisher;
import app.startup3.FunctionUtilsKt;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to the RxJava Function interface and casts the result to a Publisher.
 */
public final class FunctionMapper implements Function {
  public final Function1 mapper;

  public FunctionMapper(CartResumeFunction mapper) {
      this.mapper = mapper;
  }

  @Override
  public final Object apply(Object p0) {
      // A result that is not a Publisher throws ClassCastException.
      return (Publisher) FunctionUtilsKt.invokeChecked(mapper, "$tmp0", p0, "p0", p0);
  }
}
