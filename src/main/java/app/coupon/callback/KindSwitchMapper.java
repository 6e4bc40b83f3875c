/*
 * Adapts one Function1 into an RxJava Function whose result cast is chosen by a kind fixed at
 * construction. Both branches call FunctionUtilsKt.invokeWith alike, so the transform must match
 * its kind or apply throws ClassCastException.
 */
package app.coupon.callback;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class KindSwitchMapper implements Function {
    public final int kind;
    public final Function1 transform;

    public KindSwitchMapper(Function1 transform, int kind) {
        this.kind = kind;
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        int kind = this.kind;
        Function1 transform = this.transform;
        // kind 0 yields a List, any other kind a SingleSource
        switch (kind) {
            case 0:
                return (List) FunctionUtilsKt.invokeWith(transform, "$tmp0", p0, "p0", p0);
            // Covers every nonzero kind, such as 1 or -1.
            default:
                return (SingleSource) FunctionUtilsKt.invokeWith(transform, "$tmp0", p0, "p0", p0);
        }
    }
}
