/*
 * Adapts a Kotlin Function1 into an RxJava Function whose result is cast to either a List or a
 * Publisher, chosen by an int type flag.
 */
package hotsale.ranking;

import app.reactive.Publisher;
import app.startup3.FunctionUtilsKt;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListOrRankingMapper implements Function {

    /**
     * 0 selects the List cast, and any other value selects the Publisher cast.
     */
    public final int type;

    public final Function1 mapper;

    public ListOrRankingMapper(Function1 function1, int i) {
        this.type = i;
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Both branches call the same mapper; only the cast differs. If the mapper's result does
        // not match the chosen type, a ClassCastException is thrown here.
        switch (this.type) {
            case 0:
                return (List) FunctionUtilsKt.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            default:
                return (Publisher) FunctionUtilsKt.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
        }
    }
}
