/*
 * Immutable value of a shipping id with its isShow and isOversea flags.
 */
package shipping.ui.radio

data class ShippingWeightProfile(val isShow: Boolean, val shippingId: Int, val isOversea: Boolean)
