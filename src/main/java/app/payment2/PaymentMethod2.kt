/*
 * Maps payment method strings to enum constants. Each constant carries its wire string, which can
 * differ from the constant's name, as PayMe carries "EWallet_PayMe".
 */
package app.payment2

enum class PaymentMethod2(val value: String) {
    Wallet("Wallet"),
    CreditCardInstallment("CreditCardInstallment"),
    StoreCredit("StoreCredit"),
    CreditCardOnce("CreditCardOnce"),
    Family("Family"),
    SevenEleven("SevenEleven"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    /**
     * Lookup matches on value and never on the constant name, so from("CreditCardOnceStripe")
     * yields Unknown while "creditcardonce_stripe" resolves here.
     */
    CreditCardOnceStripe("CreditCardOnce_Stripe"),
    GooglePay("GooglePay"),
    PXPay("PXPay"),
    JKOPay("JKOPay"),
    ICashPay("icashPay"),
    OpenWallet("OpenWallet"),
    TalsaRo("TalsaRo"),
    PayMe("EWallet_PayMe"),
    Aftee("Aftee"),
    Atome("Atome"),
    HiLife("HiLife"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    RazerPay("RazerPay"),
    PoyaPay("PoyaPay"),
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
    /**
     * Unknown's own value matches too, so from("UNKNOWN") returns it through the normal scan and
     * not the catch.
     */
    Unknown("Unknown");

    companion object {
        // Case-insensitive lookup; falls back to Unknown when nothing matches
        @JvmStatic
        fun from(findValue: String): PaymentMethod2 = try {
            // first scans values() in declaration order and throws NoSuchElementException when
            // nothing matches. The catch turns that into Unknown, so a string such as "Cash" maps
            // to Unknown.
            PaymentMethod2.values().first {
                it.value.equals(findValue, true)
            }
        } catch (e: Exception) {
            PaymentMethod2.Unknown
        }
    }
}
