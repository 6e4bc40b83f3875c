/*
 * RxJava Consumer that accepts and discards every value, null included.
 */
package app.login5;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    @Override
    public final void accept(Object p0) {
    }
}
