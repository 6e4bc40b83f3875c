/*
 * Lists third-party apps and payment services. It also maps shopping-cart statistics types onto
 * them, which may give no match.
 */
package app.config2

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

enum class ThirdPartyApp {
    Line,
    JKOPay,
    FBMessenger,
    PayMe,
    GooglePay,
    ICashPay,
    TalsaRo,
    WeChatPayHK,
    PoyaPay,
    Atome,
    BoCPay,
    OpenWallet,
    PXPayPlus,
    ;

    companion object {
        /**
         * Maps each listed StatisticsTypeDef to the app of the same name, except LinePay, which
         * maps to Line. No case returns FBMessenger, so that value never comes from this function.
         */
        fun fromStatisticsType(def: StatisticsTypeDef): ThirdPartyApp? {
            return when (def) {
                StatisticsTypeDef.OpenWallet -> OpenWallet
                StatisticsTypeDef.GooglePay -> GooglePay
                StatisticsTypeDef.JKOPay -> JKOPay
                StatisticsTypeDef.ICashPay -> ICashPay
                StatisticsTypeDef.WeChatPayHK -> WeChatPayHK
                StatisticsTypeDef.TalsaRo -> TalsaRo
                StatisticsTypeDef.LinePay -> Line
                StatisticsTypeDef.PayMe -> PayMe
                StatisticsTypeDef.PoyaPay -> PoyaPay
                StatisticsTypeDef.Atome -> Atome
                StatisticsTypeDef.BoCPay -> BoCPay
                StatisticsTypeDef.PXPayPlus -> PXPayPlus
                else -> {
                    null
                }
            }
        }
    }
}
