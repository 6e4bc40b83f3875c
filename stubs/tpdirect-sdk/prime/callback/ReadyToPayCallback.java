// Stand-in for the TapPay TPDirect SDK's Google Pay ready-to-pay callback (not served).
package prime.callback;

/**
 * Receives whether Google Pay can be used, with a message telling why when it cannot.
 */
public interface ReadyToPayCallback {
    void onResult(String message, boolean isAvailable);
}
