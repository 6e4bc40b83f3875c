/*
 * Holds the result of a carrier code update as a success flag plus an optional message.
 */
package app.einvoice.listeners

data class UpdateCarrierCodeWrapper(val isSuccess: Boolean, val message: String?)
