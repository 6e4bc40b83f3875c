/*
 * Adapts a Kotlin one-argument function to an RxJava Function: apply hands each input and the
 * stored function to FunctionUtilsKt.invokeWith and casts the result to Publisher, so any other
 * result type throws ClassCastException.
 */
package app.login.main;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.reactive.Publisher;
import app.startup3.FunctionUtilsKt;

public final class KotlinFunctionMapper implements Function {
    public final Function1 mapper;

    public KotlinFunctionMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        return (Publisher) FunctionUtilsKt.invokeWith(this.mapper, "$tmp0", p0, "p0", p0);
    }
}
