/*
 * Rx mapping function whose behaviour depends on the integer kind given at construction.
 */
package app.coupon5;

import app.startup3.FunctionUtilsKt;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ValueMapper implements Function {
    public final int kind;
    public final Object target;

    public ValueMapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                // Kind 0 writes the incoming string into the held detail data as its message and
                // returns that same object, so the combined result moves on with its message
                // filled in.
                CouponDetailPresenter.CouponDetailData data = (CouponDetailPresenter.CouponDetailData) this.target;
                data.message = (String) obj;
                return data;
            }
            // Any other kind forwards the value to the held function and returns its result.
            default:
                return FunctionUtilsKt.invokeChecked((Function1) this.target, "$tmp0", obj, "p0", obj);
        }
    }
}
