/*
 * Behaves exactly like CouponListMapper: apply passes the input and stored transform to
 * FunctionUtilsKt.invokeWith and casts the result to List.
 */
package app.coupon.callback;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class CouponListMapperB implements Function {
    public final Function1 transform;

    public CouponListMapperB(Function1 transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        return (List) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0);
    }
}
