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

    /*
     * The callers name the same io-to-main threading in several ways; each form below applies the
     * shared async transformer to an API Flowable and keeps its item type.
     */

    public static <T> Flowable<T> applySchedulers(Flowable<T> flowable) {
        return flowable.compose(new AsyncFlowableTransformer<T>());
    }

    public static <T> Flowable<T> apply(Flowable<T> flowable) {
        return applySchedulers(flowable);
    }

    public static <T> Flowable<T> transform(Flowable<T> flowable) {
        return applySchedulers(flowable);
    }

    public static <T> Flowable<T> compose(Flowable<T> flowable) {
        return applySchedulers(flowable);
    }

    public static <T> Flowable<T> ioToMain(Flowable<T> flowable) {
        return applySchedulers(flowable);
    }

    public static <T> Flowable<T> applyIoTransformer(Flowable<T> flowable) {
        return applySchedulers(flowable);
    }

    public static <T> Flowable<T> applyTransform(Flowable<T> flowable) {
        return applySchedulers(flowable);
    }

    public static <T> Flowable<T> applyTransformer(Flowable<T> flowable) {
        return applySchedulers(flowable);
    }

    public static <T> Flowable<T> wrap(Flowable<T> flowable) {
        return applySchedulers(flowable);
    }

    public static <T> Flowable<T> toFlowable(Flowable<T> flowable) {
        return applySchedulers(flowable);
    }

    /**
     * The description only names the value in the null-check failure, as in the Kotlin
     * applyDefaultTransformer extension.
     */
    public static <T> Flowable<T> applyDefaultTransformer(Flowable<T> flowable, String description) {
        return java.util.Objects.requireNonNull(applySchedulers(flowable), description);
    }

}
