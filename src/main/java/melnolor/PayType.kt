/*
 * Display name and type code of the cart's payment method.
 */
package melnolor

data class PayType(
    val displayName: String,
    val type: String,
)
