package app.login.password;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;
import org.reactivestreams.Publisher;

/**
 * Adapts a Kotlin one-argument mapper to an RxJava Function returning a Publisher.
 */
public final class RxFunctionAdapter implements Function
{
    public final Function1 mapper;

    public RxFunctionAdapter(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object input) {
        // The input is passed twice, once under each parameter name the helper takes.
        return (Publisher) FunctionUtilsKt.invokeWith(this.mapper, "$tmp0", input, "p0", input);
    }
}
