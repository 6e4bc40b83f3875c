/*
 * Adapts a CyteRoTypeFilter into an RxJava Predicate: test runs the stored transform through
 * FunctionUtilsKt.invokeWith and unboxes the returned Boolean, so a null result throws
 * NullPointerException.
 */
package app.coupon.callback;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class BooleanPredicate implements Predicate {
    public final Function1 transform;

    public BooleanPredicate(CyteRoTypeFilter transform) {
        this.transform = transform;
    }

    @Override
    public final boolean test(Object p0) {
        return ((Boolean) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0)).booleanValue();
    }
}
