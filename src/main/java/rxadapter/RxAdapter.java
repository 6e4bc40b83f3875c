package rxadapter;

import androidx.annotation.NonNull;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import io.reactivex.Observable;

/**
 * Turns an Apollo call into an RxJava Observable. Subscribing enqueues a copy of the call (so the
 * Observable can be subscribed more than once); disposing cancels it. Each response is emitted,
 * the stream completes when the call reports completion, and a failure is passed on as the error.
 */
public final class RxAdapter {

    private RxAdapter() {
    }

    @NonNull
    public static <T> Observable<Response<T>> adapt(@NonNull final ApolloCall<T> originalCall) {
        return Observable.create(emitter -> {
            final ApolloCall<T> call = originalCall.toBuilder().build();
            emitter.setCancellable(call::cancel);
            call.enqueue(new ApolloCall.Callback<T>() {
                @Override
                public void onResponse(@NonNull Response<T> response) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(response);
                    }
                }

                @Override
                public void onFailure(@NonNull ApolloException e) {
                    if (!emitter.isDisposed()) {
                        emitter.tryOnError(e);
                    }
                }

                @Override
                public void onStatusEvent(@NonNull ApolloCall.StatusEvent event) {
                    if (event == ApolloCall.StatusEvent.COMPLETED && !emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            });
        });
    }
}
