package core

/**
 * The page a recommendation is asked for, sent by name as the "source" query value.
 */
enum class PaymentPageType {
    Default,
    OnlinePaymentPage
}
