/*
 * RxJava Consumer that casts each value to Throwable and passes it to ErrorHandler.handleError.
 */
package app.coupon.callback;

import io.reactivex.functions.Consumer;

import app.rx.ErrorHandler;

public final class ErrorConsumer implements Consumer {
    @Override
    public final void accept(Object p0) throws Exception {
        ErrorHandler.handleError((Throwable) p0);
    }
}
