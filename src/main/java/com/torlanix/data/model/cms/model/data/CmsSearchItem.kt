/*
 * Holds a search hint text together with its shipping type string.
 */
package com.torlanix.data.model.cms.model.data

data class CmsSearchItem(
    val hint: String,
    val shippingType: String
)
