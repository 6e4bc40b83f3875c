package com.torlanix.data.model.promotion

import com.torlanix.data.model.salepage.SalePageData

/**
 * Response of the free gift sale page lookup. Property names are capitalised to match the JSON
 * keys directly.
 */
data class FreeGiftSalePage(
    val ReturnCode: String?,
    val Data: SalePageData?,
    val Message: String?,
)
