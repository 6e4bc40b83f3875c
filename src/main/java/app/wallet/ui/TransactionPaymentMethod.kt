/*
 * Pairs a valid-credit-card flag with payment method items; withMethods replaces only the list.
 */
package app.wallet.ui

data class TransactionPaymentMethod(val hasValidCreditCard: Boolean, val methods: List<PayTypeItem>) {
    fun withMethods(methods: List<PayTypeItem>): TransactionPaymentMethod {
        return TransactionPaymentMethod(hasValidCreditCard, methods)
    }
}
