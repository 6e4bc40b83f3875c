/*
 * Wraps SalePageCommentData with a code and message, every field nullable.
 */
package com.torlanix.data.model.salepage

data class SalePageCommentResponse(
    val code: String?,
    val data: SalePageCommentData?,
    val message: String?
)
