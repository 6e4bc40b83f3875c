package app.startup3;

import io.reactivex.Flowable;

import com.torlanix.utils.AsyncFlowableTransformer;

public final class FlowableTransformers {

    /**
     * Wraps the flowable with the shared async transformer, so its threading is set in one place.
     */
    public static Flowable applyAsyncTransform(Flowable flowable) {
        return flowable.compose(new AsyncFlowableTransformer());
    }

}
