/*
 * Carries comments, overall info, an enable flag and shop id.
 */
package com.torlanix.data.model.salepage

data class SalePageCommentData(
    val comments: List<Comment>?,
    val isEnableSalePageComment: Boolean?,
    val overallInfo: OverallInfo?,
    val shopId: Long?
)
