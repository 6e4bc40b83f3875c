/*
 * File-private record of one card's uuid, number, image URL and money text.
 */
package app.wallet.ui

private data class StoredValueCardDataItem(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val moneyText: String,
)
