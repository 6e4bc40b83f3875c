/*
 * Wraps bundle data with a code and message; every field is nullable.
 */
package com.torlanix.data.model.salepage

data class BundleInfoResponse(
    val code: String?,
    val data: Data?,
    val message: String?
)
