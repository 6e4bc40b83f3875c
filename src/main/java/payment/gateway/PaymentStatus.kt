package payment.gateway

/**
 * The status of a Google Pay result as one payment service provider reports it; each provider has
 * its own enum of status codes.
 */
interface PaymentStatus
