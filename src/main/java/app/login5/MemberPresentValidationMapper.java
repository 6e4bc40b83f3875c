/*
 * Adapts a Kotlin Function1 to RxJava's Function so it can serve as an Rx map step, casting each
 * result of transform to MemberPresentValidation.
 */
package app.login5;

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class MemberPresentValidationMapper implements Function {
    public final Function1 transform;

    public MemberPresentValidationMapper(Function1 transform) {
        this.transform = transform;
    }

    /**
     * A non-null result of any other type fails the cast with ClassCastException, while null
     * passes through.
     */
    @Override
    public final Object apply(Object p0) {
        return (MemberPresentValidation) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0);
    }
}
