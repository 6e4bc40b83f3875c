/*
 * Declares a single no-argument, no-result callback run through dispatch().
 */
package payments.callbacks;

public interface Dispatchable {
    void dispatch();
}
