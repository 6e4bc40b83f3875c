/*
 * RxJava Function wrapping a Kotlin Function1; kind picks how the result is cast, to
 * ResponseWrapper for 0 and to SidebarData for any other value.
 */
package app.torvilin;

import sidebar2.SidebarData;
import sidebar2.SidebarDataConverter;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

public final class ItemMapper implements Function {
    public final int kind;
    public final Function1 transform;

    public ItemMapper(Function1 transform, int kind) {
        this.kind = kind;
        this.transform = transform;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object p0) {
        // kind is final, so one instance always takes the same branch; for example kind 1 casts to
        // SidebarData, and a result of another non-null type throws ClassCastException.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.transform;
                return (ResponseWrapper) FunctionUtilsKt.invokeWith(function1, "$tmp0", p0, "p0", p0);
            default:
                // Reading this static field makes sure SidebarDataConverter is initialized before
                // transform runs.
                SidebarData sidebarData = SidebarDataConverter.emptyData;
                Function1 function12 = this.transform;
                return (SidebarData) FunctionUtilsKt.invokeWith(function12, "$tmp0", p0, "p0", p0);
        }
    }
}
