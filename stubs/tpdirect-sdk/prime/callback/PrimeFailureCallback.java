// Stand-in for the TapPay TPDirect SDK's prime failure callback (not served).
package prime.callback;

/**
 * Receives the status and message of a failed prime request.
 */
public interface PrimeFailureCallback {
    void onError(int status, String message);
}
