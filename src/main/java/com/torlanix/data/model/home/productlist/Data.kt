/*
 * Wraps the response's list of per-category product groups.
 */
package com.torlanix.data.model.home.productlist

data class Data(
    val searchComposeByCategoryId: List<SearchComposeByCategoryId>
)
