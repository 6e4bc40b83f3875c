/*
 * Adapts a LocationListMapper into an RxJava Function: apply hands the input and the stored
 * transform to FunctionUtilsKt.invokeWith and casts the result to ArrayList.
 */
package app.coupon.callback;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class ArrayListMapper implements Function {
    public final Function1 transform;

    public ArrayListMapper(LocationListMapper transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        return (ArrayList) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0);
    }
}
