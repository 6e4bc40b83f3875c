package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod

/**
 * A page of the app that a wallet screen hands over to: the wallet closes with a
 * "wallet-sdk-result" redirect naming the page, and the page it was left from, so the app can
 * return there.
 */
enum class PaymentMethod {
    Coupon,
    ECarrier,
    MemberCards,
    TradesHistory;

    /** The redirect URL for this page, e.g. "wallet-sdk-result://Coupon?exitPage=PayOffline". */
    fun toCode(exitPage: PayOfflineMethod): String = "wallet-sdk-result://$name?exitPage=${exitPage.landing}"
}
