/*
 * Presents a Kotlin Function1 as an RxJava Function: apply invokes the wrapped mapper once per
 * value and returns what the mapper produces.
 */
package app.search;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class PublisherFunctionAdapter implements Function {
    public final Function1 mapper;

    public PublisherFunctionAdapter(Function1 function1) {
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object p0) {
        return this.mapper.invoke(p0);
    }
}
