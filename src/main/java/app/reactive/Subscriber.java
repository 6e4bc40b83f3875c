/*
 * Callbacks for the subscription handle, for each item, for an error and for completion.
 */
package app.reactive;

public interface Subscriber<T> {

    void onSubscribe(final Subscription s);

    void onNext(final T t);

    void onError(final Throwable t);

    void onComplete();
}
