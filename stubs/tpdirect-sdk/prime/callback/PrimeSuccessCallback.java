// Stand-in for the TapPay TPDirect SDK's prime success callback (not served).
package prime.callback;

/**
 * Receives the prime of a successful prime request.
 */
public interface PrimeSuccessCallback {
    void onSuccess(String prime);
}
