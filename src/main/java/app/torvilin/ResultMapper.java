package app.torvilin;

import sidebar2.SidebarData;
import sidebar2.SidebarDataConverter;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

/**
 * RxJava mapper with two modes chosen by kind: 0 returns the raw result, and any other value casts
 * it to SidebarData.
 */
public final class ResultMapper implements Function {
    public final int kind;
    public final Function1 transform;

    public ResultMapper(Function1 transform, int kind) {
        this.kind = kind;
        this.transform = transform;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.transform;
                // No cast here, so any result type passes through.
                return FunctionUtilsKt.invokeWith(function1, "$tmp0", p0, "p0", p0);
            default:
                // Reading emptyData also makes sure SidebarDataConverter is loaded before the
                // transform runs; the local is not used.
                SidebarData sidebarData = SidebarDataConverter.emptyData;
                Function1 function12 = this.transform;
                return (SidebarData) FunctionUtilsKt.invokeWith(function12, "$tmp0", p0, "p0", p0);
        }
    }
}
