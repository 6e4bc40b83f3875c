/*
 * A source of T items that subscribers attach to through subscribe.
 */
package app.reactive;

public interface Publisher<T> {

    void subscribe(final Subscriber<? super T> subscriber);
}
