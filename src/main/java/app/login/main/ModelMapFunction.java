/*
 * Adapts a Kotlin one-argument function to an RxJava Function whose result type is picked by the
 * int passed at construction.
 */
package app.login.main;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.reactive.Publisher;
import app.startup3.FunctionUtilsKt;
import search.result.SearchStateHolder;

public final class ModelMapFunction implements Function {
    public final int type;
    public final Function1 mapper;

    public ModelMapFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        // Type 0 casts the result to Publisher and every other value casts it to
        // SearchStateHolder, so pairing a type with a function returning the other kind throws
        // ClassCastException.
        switch (this.type) {
            default:
                return (SearchStateHolder) FunctionUtilsKt.invokeWith(this.mapper, "$tmp0", p0, "p0", p0);
            case 0:
                return (Publisher) FunctionUtilsKt.invokeWith(this.mapper, "$tmp0", p0, "p0", p0);
        }
    }
}
