// Stand-in for the TapPay TPDirect SDK's card networks of Google Pay (not served).
package prime.wallet;

/**
 * Card networks a Google Pay request accepts.
 */
public enum CardNetwork {
    Visa,
    MasterCard,
    JCB,
    AmericanExpress
}
