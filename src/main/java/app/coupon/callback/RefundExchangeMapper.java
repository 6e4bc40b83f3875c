/*
 * Only a RefundCyteRoExPointMapper can be supplied. apply forwards the input and that transform to
 * FunctionUtilsKt.invokeWith and casts the result, so any other returned type throws
 * ClassCastException in the stream.
 */
package app.coupon.callback;

import com.torlanix.data.model.newo2o.RefundCyteRoExchangePointEnabled;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

/**
 * Wraps the refund exchange mapper as an RxJava Function returning
 * RefundCyteRoExchangePointEnabled.
 */
public final class RefundExchangeMapper implements Function {
    public final Function1 transform;

    public RefundExchangeMapper(RefundCyteRoExPointMapper transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        return (RefundCyteRoExchangePointEnabled) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0);
    }
}
