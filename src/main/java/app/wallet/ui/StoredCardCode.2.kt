package app.wallet.ui

import com.garravio.sdk.wallet.Currency2

/**
 * Amount is a whole Int, read together with the currency field.
 */
internal data class StoredCardCode(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val amount: Int,
    val currency: Currency2,
)
