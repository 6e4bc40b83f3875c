/*
 * Wraps a code, a message and per-block selling quantity entries, each nullable.
 */
package com.torlanix.data.model.promotion.selrarel

data class BundleSellingQtyResponse(
    val code: String?,
    val data: List<Data>?,
    val message: String?,
)
