/*
 * Adapts a CyteRoListFetcher into an RxJava Function: apply passes the input and transform to
 * FunctionUtilsKt.invokeWith and casts the result to app.reactive.Publisher.
 */
package app.coupon.callback;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class ResultMapper implements Function {
    public final Function1 transform;

    public ResultMapper(CyteRoListFetcher transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        return (app.reactive.Publisher) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0);
    }
}
