package app.login.password;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;
import reactive.StreamSource;

/**
 * Adapts a Kotlin one-argument mapper to an RxJava Function returning a StreamSource.
 */
public final class RxFunctionAdapter implements Function
{
    public final Function1 mapper;

    public RxFunctionAdapter(ResponseMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object input) {
        // The input is passed twice, once under each parameter name the helper takes.
        return (StreamSource) FunctionUtilsKt.invokeWith(this.mapper, "$tmp0", input, "p0", input);
    }
}
