/*
 * Wraps a Kotlin Function1 as an RxJava Function whose result must be a reactive-streams
 * Publisher.
 */
package hotsale.ranking;

import com.torlanix.module.hotsale.HotSaleRankingFragment;

import org.reactivestreams.Publisher;
import app.startup3.FunctionUtilsKt;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class RankingResultMapper implements Function {

    public final Function1 mapper;

    public RankingResultMapper(Function1 function1) {
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast is unchecked at compile time. If the mapper returns a non-Publisher, a
        // ClassCastException is thrown here.
        return (Publisher) FunctionUtilsKt.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
    }
}
