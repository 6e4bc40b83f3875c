/*
 * The constructor accepts any Function1, so the type is checked only when apply runs: the input
 * and transform go to FunctionUtilsKt.invokeWith, and a result that is not a CyteRoDetail throws
 * ClassCastException inside the stream.
 */
package app.coupon.callback;

import com.torlanix.data.model.cytero.CyteRoDetail;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

/**
 * Wraps the coupon detail source as an RxJava Function returning CyteRoDetail.
 */
public final class CouponDetailMapper implements Function {
    public final Function1 transform;

    public CouponDetailMapper(Function1 transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        return (CyteRoDetail) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0);
    }
}
