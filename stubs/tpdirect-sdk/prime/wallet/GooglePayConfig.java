// Stand-in for the TapPay TPDirect SDK's Google Pay card settings (not served).
package prime.wallet;

/**
 * The cards a Google Pay request accepts.
 */
public final class GooglePayConfig {
    public CardNetwork[] cardNetworks = new CardNetwork[0];
    public AuthMethod[] authMethods = new AuthMethod[0];
}
