/*
 * Combines a subscriber of T and a publisher of R in one stage.
 */
package app.reactive;

public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {}
