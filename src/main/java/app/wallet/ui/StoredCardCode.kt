package app.wallet.ui

import com.garravio.sdk.wallet.Currency

/** Stored card code with its amount and payment connections. */
data class StoredCardCode(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val currency: Currency,
    val amount: Int,
    val title: String,
    val connections: List<StoredValueIdConnection>,
)
