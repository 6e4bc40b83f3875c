/*
 * Holds a shop id, sale page ids, star condition and paging window.
 */
package com.torlanix.data.model.salepage

data class SalePageCommentRequestBody(
    val shopId: Int?,
    val salePageIds: List<Long>?,
    val ratingStarsCondition: Double?,
    val startIndex: Int?,
    val maxCount: Int?
)
