/*
 * Maps string type codes to enum entries, each holding the exact code it matches; lookup goes
 * through from, which scans the entries in declaration order.
 */
package com.torlanix.data.model.shoppingcart.v4

/**
 * Suppresses the naming warning because some entry names contain underscores, such as
 * CreditCardOnce_Stripe.
 */
@Suppress("EnumEntryName")
enum class StatisticsTypeDef(val value: String) {
    StorePay("StorePay"),
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce("CreditCardOnce"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    CreditCardOnce_Stripe("CreditCardOnce_Stripe"),
    PXPay("PXPay"),
    JKOPay("JKOPay"),
    /**
     * Entry names can differ from their codes, as here and from AliPayHK on, so lookups must use
     * value; matching is case-sensitive.
     */
    ICashPay("icashPay"),
    OpenWallet("OpenWallet"),
    TalsaRo("TalsaRo"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    FreeOfCharge("FreeOfCharge"),
    PayMe("EWallet_PayMe"),
    Aftee("Aftee"),
    Atome("Atome"),
    GooglePay("GooglePay"),
    PoyaPay("PoyaPay"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    BoCPay("BoCPay_SwiftPass"),
    UnionPay_EftPay("UnionPay_EftPay"),
    PXPayPlus("PXPayPlus"),
    PlusPay("PlusPay"),
    FamilyMartOnlinePay("FamilyMartOnlinePay"),
    OnlineBank("OnlineBanking_Razer"),
    GrabPay("GrabPay_Razer"),
    Boost("Boost_Razer"),
    TNG("TNG_Razer"),
    TalveRix("TalveRix"),
    CreditCardOnce_AsiaPay("CreditCardOnce_AsiaPay"),
    OnlineBanking_AsiaPay("OnlineBanking_AsiaPay"),
    GrabPay_AsiaPay("GrabPay_AsiaPay"),
    Boost_AsiaPay("Boost_AsiaPay"),
    TNG_AsiaPay("TNG_AsiaPay"),
    CreditCardOnce_Cybersource("CreditCardOnce_Cybersource"),
    QFPay("QFPay"),
    LimitedBank("LimitedBank"),
    PaidiLater("PaidiLater"),
    PaidiAuthorization("PaidiAuthorization"),
    ;

    companion object {
        /**
         * Returns the first entry whose value equals orderType exactly, or null for null or
         * unknown input; for example, "EWallet_PayMe" gives PayMe.
         */
        fun from(orderType: String?): StatisticsTypeDef? {
            return StatisticsTypeDef.entries.firstOrNull { it.value == orderType }
        }
    }
}
