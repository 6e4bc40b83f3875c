package app.wallet.ui

/**
 * One stored-value card as the manage screen lists it: its uuid, card number, card image and the
 * balance already formatted with its currency.
 */
data class StoredValueCard(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val moneyText: String
)
