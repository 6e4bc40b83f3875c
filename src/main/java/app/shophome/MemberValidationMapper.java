/*
 * Rx Function that applies a Kotlin Function1 to each value through FunctionUtilsKt.invokeWith and
 * casts the result by kind. A result of the wrong type throws ClassCastException inside the
 * stream.
 */
package app.shophome;

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class MemberValidationMapper implements Function {
    public final Function1 mapper;
    public final int kind;

    public MemberValidationMapper(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    // kind selects which of the two shared mappings is applied
    @Override
    public Object apply(Object retval) {
        int kind = this.kind;
        Function1 mapper = this.mapper;
        switch (kind) {
            // kind 0 expects a List, and any other value, negative ones included, falls to the
            // default branch and expects a MemberPresentValidation.
            case 0:
                return (List) FunctionUtilsKt.invokeWith(mapper, "$tmp0", retval, "p0", retval);
            default:
                return (MemberPresentValidation) FunctionUtilsKt.invokeWith(mapper, "$tmp0", retval, "p0", retval);
        }
    }
}
