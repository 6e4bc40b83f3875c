/*
 * One-method callback signalling that some work has finished, with no data or error attached.
 */
package app.callback;

public interface CompletionListener {

    void onComplete();

}
