/*
 * Holds one card code, which CardCodePostHandler posts as a refresh event.
 */
package brivanor.cardmanager.handlers

data class StoredValueWallet(val cardCode: String)
