/*
 * Adapts an ExchangeCouponCompletableMapper into an RxJava Function: apply runs the stored
 * transform on the input through FunctionUtilsKt.invokeWith and casts the result to
 * CompletableSource, failing with ClassCastException otherwise.
 */
package app.coupon.callback;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class CompletableSourceMapper implements Function {
    public final Function1 transform;

    public CompletableSourceMapper(ExchangeCouponCompletableMapper transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        return (CompletableSource) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0);
    }
}
