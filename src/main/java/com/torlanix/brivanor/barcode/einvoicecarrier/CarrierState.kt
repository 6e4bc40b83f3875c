/*
 * Outcome of a carrier save: success, or failure carrying a message.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

sealed class CarrierState {
    object Success : CarrierState()
    data class Failed(val message: String) : CarrierState()
}
