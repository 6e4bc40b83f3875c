/*
 * Contract for reporting payment-session analytics steps, with payment method codes where one
 * applies.
 */
package payment

interface PaymentSessionEventReporter {

    fun reportSessionStarted()
    fun reportPaymentMethodSelected(paymentMethodCode: String)
    fun reportPaymentFinished(paymentMethodCode: String)
    fun reportConfirmClicked(paymentMethodCode: String)
    fun reportLoading()

}
