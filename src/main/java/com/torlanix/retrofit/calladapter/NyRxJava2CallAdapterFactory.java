/*
 * Wraps each Retrofit call in a cold RxJava source and shapes it into the RxJava type the service
 * method declares. get() reads the declared return type once per service method and fixes three
 * things in an RxCallAdapter: the type the converter decodes, the RxJava type to return, and
 * whether callers get the whole Response. On each adapt(), a CallExecuteObservable runs a fresh
 * clone of the call per subscriber. BodyOrThrow then optionally turns the response into its body
 * or an error, and the result is converted to the declared type. CallDisposable ties disposal to
 * Call.cancel().
 */
package com.torlanix.retrofit.calladapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit service methods return RxJava 2 types (Flowable, Observable, Single, Maybe,
 * Completable). The call runs synchronously when subscribed, on whatever scheduler the caller
 * subscribes on; disposing cancels it. A method returning {@code X<Response<T>>} gets the raw
 * response, any other {@code X<T>} gets the body, and a non-2xx response then fails with
 * {@link HttpException}.
 */
public final class NyRxJava2CallAdapterFactory extends CallAdapter.Factory {

    /**
     * Instances come only from create().
     */
    private NyRxJava2CallAdapterFactory() {
    }

    @NonNull
    public static NyRxJava2CallAdapterFactory create() {
        return new NyRxJava2CallAdapterFactory();
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // getRawType drops the generic arguments, so Single<Response<User>> yields Single.class.
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            // Completable has no type parameter; the body is dropped.
            return new RxCallAdapter<>(Void.class, rawType, false);
        }
        // Returning null tells Retrofit this factory cannot handle the type, so it asks the next
        // registered factory.
        if (rawType != Flowable.class && rawType != Observable.class && rawType != Single.class
                && rawType != Maybe.class) {
            return null;
        }
        // A bare Single or Observable fails here, when Retrofit first builds the service method,
        // not when it is called.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName()
                    + " return type must be parameterized as " + rawType.getSimpleName() + "<Foo>");
        }
        // getParameterUpperBound resolves wildcards, so Observable<? extends User> gives User.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // For Single<Response<User>>, the converter decodes User and the whole Response is
        // emitted, including non-2xx ones, which then do not fail.
        if (getRawType(observableType) == Response.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo>");
            }
            Type responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
            return new RxCallAdapter<>(responseType, rawType, true);
        }
        // For Observable<User>, the converter decodes User and BodyOrThrow unwraps it in adapt().
        return new RxCallAdapter<>(observableType, rawType, false);
    }

    private static final class RxCallAdapter<R> implements CallAdapter<R, Object> {
        /**
         * The type the converter decodes the body into. For Completable it is Void.
         */
        private final Type responseType;
        /**
         * Chooses which RxJava type adapt() returns.
         */
        private final Class<?> rawType;
        /**
         * When true, BodyOrThrow is skipped and only transport errors fail the stream.
         */
        private final boolean wantsResponse;

        RxCallAdapter(Type responseType, Class<?> rawType, boolean wantsResponse) {
            this.responseType = responseType;
            this.rawType = rawType;
            this.wantsResponse = wantsResponse;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Object adapt(@NonNull Call<R> call) {
            // Nothing runs here. The call executes each time the result is subscribed.
            Observable<Response<R>> responses = new CallExecuteObservable<>(call);
            Observable<?> observable = wantsResponse ? responses : responses.map(BodyOrThrow.<R>instance());
            if (rawType == Flowable.class) {
                // The source emits at most one item, so LATEST only matters if a slow consumer has
                // not yet requested it.
                return observable.toFlowable(BackpressureStrategy.LATEST);
            }
            if (rawType == Single.class) {
                // On success the source emits exactly one response and completes, so the Single
                // receives that item.
                return observable.singleOrError();
            }
            if (rawType == Maybe.class) {
                // A 2xx response with a null body still errors through BodyOrThrow rather than
                // completing the Maybe empty.
                return observable.singleElement();
            }
            if (rawType == Completable.class) {
                // This uses responses, not observable, so the body is never read: a 2xx with no
                // body completes, and only a non-2xx fails.
                return responses.doOnNext(new io.reactivex.functions.Consumer<Response<R>>() {
                    @Override
                    public void accept(Response<R> response) throws Exception {
                        if (!response.isSuccessful()) {
                            throw new HttpException(response);
                        }
                    }
                }).ignoreElements();
            }
            return observable;
        }
    }

    /**
     * Unwraps a successful response's body; a non-2xx response, or a 2xx one without a body,
     * becomes an error.
     */
    private static final class BodyOrThrow<R> implements io.reactivex.functions.Function<Response<R>, R> {
        /**
         * The function holds no state, so one instance serves every R. The unchecked cast only
         * changes the generic type.
         */
        private static final BodyOrThrow<Object> INSTANCE = new BodyOrThrow<>();

        @SuppressWarnings("unchecked")
        static <R> BodyOrThrow<R> instance() {
            return (BodyOrThrow<R>) INSTANCE;
        }

        @Override
        public R apply(Response<R> response) throws Exception {
            // isSuccessful is true for status codes 200 through 299.
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            R body = response.body();
            // A 204 response, for example, reaches here with a null body, so Observable<T> and
            // Single<T> fail with the request URL in the message.
            if (body == null) {
                throw new NullPointerException("Response body was null for " + response.raw().request().url());
            }
            return body;
        }
    }

    /**
     * Executes a clone of the call on subscription and emits its one response.
     */
    private static final class CallExecuteObservable<T> extends Observable<Response<T>> {
        private final Call<T> originalCall;

        CallExecuteObservable(Call<T> originalCall) {
            this.originalCall = originalCall;
        }

        @Override
        protected void subscribeActual(io.reactivex.Observer<? super Response<T>> observer) {
            // A Retrofit Call executes only once, so each subscription, including a retry, runs
            // its own clone.
            Call<T> call = originalCall.clone();
            CallDisposable disposable = new CallDisposable(call);
            // onSubscribe comes first so the observer can dispose before the blocking request
            // starts.
            observer.onSubscribe(disposable);
            if (disposable.isDisposed()) {
                return;
            }
            boolean terminated = false;
            try {
                // execute() blocks the thread that subscribed.
                Response<T> response = call.execute();
                // A disposal during execute() suppresses both events.
                if (!disposable.isDisposed()) {
                    observer.onNext(response);
                }
                if (!disposable.isDisposed()) {
                    // This is set before onComplete, so an exception thrown by the observer's
                    // onComplete goes to the global handler, not to onError after completion.
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                // Fatal errors such as VirtualMachineError are rethrown instead of delivered.
                Exceptions.throwIfFatal(t);
                if (terminated) {
                    RxJavaPlugins.onError(t);
                } else if (!disposable.isDisposed()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        // If onError itself throws, both errors reach RxJavaPlugins together.
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }
    }

    private static final class CallDisposable implements io.reactivex.disposables.Disposable {
        private final Call<?> call;
        /**
         * This is volatile because dispose() may run on another thread while subscribeActual
         * blocks in execute().
         */
        private volatile boolean disposed;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            // The flag is set before cancel(), so the failure that cancel() causes is seen as
            // disposed and not delivered.
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
