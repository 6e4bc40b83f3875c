/*
 * Adapts a Kotlin one-argument function to an RxJava Function, with the int given at construction
 * picking which result type apply casts to.
 */
package app.login.main;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.reactive.Publisher;
import app.startup3.FunctionUtilsKt;
import search.result.SearchStateHolder;

public final class ModelMapFunctionAlt implements Function {
    public final int type;
    public final Function1 mapper;

    /**
     * The function comes first and the selector second; apply treats 0 as Publisher and any other
     * value, negatives included, as SearchStateHolder, so a mismatch throws ClassCastException.
     */
    public ModelMapFunctionAlt(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.type) {
            default:
                return (SearchStateHolder) FunctionUtilsKt.invokeWith(this.mapper, "$tmp0", p0, "p0", p0);
            case 0:
                return (Publisher) FunctionUtilsKt.invokeWith(this.mapper, "$tmp0", p0, "p0", p0);
        }
    }
}
