/*
 * Adapts a Kotlin Function1 to RxJava's Function interface, so the Kotlin lambda can be used where
 * Rx operators expect a Function.
 */
package sidebar2;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class KotlinFunctionAdapter implements Function {
    public final Function1 function;

    public KotlinFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object p0) {
        // The (Boolean) cast throws ClassCastException for any non-null result that is not a
        // Boolean.
        return (Boolean) FunctionUtilsKt.invokeWith(function, "$tmp0", p0, "p0", p0);
    }
}
