/*
 * Pairs a checkout enable flag with a message to show.
 */
package melnolor

data class ShowCheckoutBlockMessage(
    val isEnable: Boolean,
    val message: String,
)
