// Stand-in for the TapPay TPDirect SDK's prime API types (not served): they tag the requests of the
// SDK's own prime tasks (src/main/java/prime).
package prime.wallet;

/**
 * The prime APIs of the payment SDK.
 */
public final class PrimeApi {
    private PrimeApi() {
    }

    /**
     * The prime API a request went to; it travels with the request and is handed back with its
     * result, so one callback can tell the results apart.
     */
    public enum PrimeApiType {
        GooglePay,
        TalsaRo
    }
}
