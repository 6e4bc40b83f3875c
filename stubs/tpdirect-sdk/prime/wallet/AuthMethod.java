// Stand-in for the TapPay TPDirect SDK's card authentication methods of Google Pay (not served).
package prime.wallet;

/**
 * Card authentication methods a Google Pay request accepts.
 */
public enum AuthMethod {
    PanOnly,
    Cryptogram3DS
}
