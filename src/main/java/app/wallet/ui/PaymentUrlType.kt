package app.wallet.ui

/**
 * Kinds of next action a transaction can ask for, matched by name to its "actionType"; PaymentUrl
 * means the payment goes on at the action's paymentUrl.
 */
enum class PaymentUrlType {
    PaymentUrl
}
