// Stand-in for the TapPay TPDirect SDK's Google Pay prime callback (not served).
package tappay;

import cardinfo.CardInfo;

/**
 * Receives the prime of a Google Pay payment and the card it was paid with.
 */
public interface PrimeCallback {
    void onTapPayResult(String prime, CardInfo cardInfo);
}
