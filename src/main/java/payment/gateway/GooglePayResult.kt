package payment.gateway

/**
 * The data of a successful Google Pay result, in the form of the provider that processed it.
 */
interface GooglePayResult
