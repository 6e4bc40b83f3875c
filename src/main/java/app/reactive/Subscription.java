/*
 * Links subscriber and publisher: it requests n more items or cancels.
 */
package app.reactive;

public interface Subscription {

    void request(final long n);

    void cancel();
}
