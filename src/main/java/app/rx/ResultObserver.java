/*
 * Base Flowable subscriber that ignores completion and passes every error to ErrorHandler;
 * subclasses supply onNext.
 */
package app.rx;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class ResultObserver<T> extends DisposableSubscriber<T> {
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        ErrorHandler.handleError(t);
    }
}
