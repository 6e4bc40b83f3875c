/*
 * Adapts a Kotlin function to an RxJava Function whose result is a list.
 */
package app.rx.function;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class ListMapperAdapter implements Function {

    public final Function1 function;

    public ListMapperAdapter(Function1 function2) {
        this.function = function2;
    }

    @Override
    public final Object apply(Object o) {
        // Casts the result to List, so a result that is not a list throws ClassCastException.
        return (List) FunctionUtilsKt.invokeWith(this.function, "$tmp0", o, "p0", o);
    }
}
