package tappay;

import cardinfo.CardInfo;

/**
 * Receives the prime of a Google Pay payment and the card it was paid with.
 */
public interface PrimeCallback {
    void onTapPayResult(String prime, CardInfo cardInfo);
}
