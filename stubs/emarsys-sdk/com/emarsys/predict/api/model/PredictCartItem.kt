// Stand-in for com.emarsys.predict.api.model.PredictCartItem (Emarsys SDK, not served).
package com.emarsys.predict.api.model

data class PredictCartItem(
    val itemId: String,
    val price: Double,
    val quantity: Double,
)
