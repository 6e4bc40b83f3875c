// Stand-in for the TapPay TPDirect SDK's status result of its certificate check (not served).
package result;

/**
 * A status code (0 = success) and its message.
 */
public final class PrimeResult {
    public final int resultCode;
    public final String message;

    public PrimeResult(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }
}
