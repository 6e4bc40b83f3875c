/*
 * Holds one comment: text, date, a Double star rating, member name, SKU and title.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.gson.TorlanixDate

data class Comment(
    val commentContent: String?,
    val commentDateTime: TorlanixDate?,
    val commentRatingStars: Double?,
    val memberName: String?,
    val saleProductSKU: String?,
    val salepageTitle: String?,
)
