/*
 * Adapts any Function1 into an RxJava Function: apply passes the input and stored transform to
 * FunctionUtilsKt.invokeWith and casts the result to String.
 */
package app.coupon.callback;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class StringMapper implements Function {
    public final Function1 transform;

    public StringMapper(Function1 transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        return (String) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0);
    }
}
