/*
 * Lists the payment methods; toString gives the two EftPay entries underscore-separated names and
 * keeps constant names for the rest.
 */
package app.pay

enum class PaymentMethod2 {
    GooglePay,
    AliPayHKEftPay,
    WechatPayHKEftPay,
    TalsaRo,
    ;
    override fun toString(): String {
        return when(this) {
            AliPayHKEftPay -> "AliPayHK_EftPay"
            WechatPayHKEftPay -> "WechatPayHK_EftPay"
            else -> super.toString()
        }
    }
}
