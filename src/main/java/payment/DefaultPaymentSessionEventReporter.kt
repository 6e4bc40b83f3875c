/*
 * Turns payment-session steps into analytics events and sends each one off the caller's thread.
 * Every report method builds a PaymentSessionEvent, some also ending a timer in the duration
 * provider, and hands it to fireEvent. fireEvent builds a request from the event and its params
 * and passes it to the executor inside a new coroutine on the work dispatcher. Calls return at
 * once, so concurrent sends may arrive in any order.
 */
package payment

import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import di.ServiceBundle
import duration.DurationProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DefaultPaymentSessionEventReporter(
    private val analyticsRequestExecutor: ServiceBundle,
    private val paymentAnalyticsRequestFactory: PaymentAnalyticsRequestFactory,
    private val durationProvider: DurationProvider,
    private val workContext: CoroutineDispatcher,
    ) : PaymentSessionEventReporter {

    override fun reportSessionStarted() {
        fireEvent(
            PaymentSessionEvent.SessionStarted(),
        )
    }

    override fun reportConfirmClicked(paymentMethodCode: String) {
        fireEvent(
            PaymentSessionEvent.ConfirmButtonClicked(
                paymentMethodCode,
                durationProvider.measure(DurationProvider.Key.ConfirmButtonClicked),
            ),
        )
    }

    override fun reportPaymentMethodSelected(paymentMethodCode: String) {
        fireEvent(PaymentSessionEvent.PaymentMethodSelected(paymentMethodCode))
    }

    override fun reportPaymentFinished(paymentMethodCode: String) {
        // The confirm timer is ended before the event is fired, using the same key that
        // reportConfirmClicked measures.
        durationProvider.record(DurationProvider.Key.ConfirmButtonClicked, recordEnd = true)
        fireEvent(
            PaymentSessionEvent.PaymentFinished(
                paymentMethodCode = paymentMethodCode,
            ),
        )
    }

    override fun reportLoading() {
        durationProvider.record(DurationProvider.Key.Loading, recordEnd = true)
        fireEvent(PaymentSessionEvent.Loading())
    }

    private fun fireEvent(
        event: PaymentSessionEvent,
    ) {
        // A new scope per event means no outer job owns or cancels these sends, and the report
        // call returns before the request runs.
        CoroutineScope(workContext).launch {
            analyticsRequestExecutor.executeRequest(
                paymentAnalyticsRequestFactory.createRequest(
                    event = event,
                    params = event.params(),
                )
            )
        }
    }

}
