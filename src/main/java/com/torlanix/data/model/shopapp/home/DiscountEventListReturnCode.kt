/*
 * Pairs a return code and message with the event lists; only Data is nullable.
 */
package com.torlanix.data.model.shopapp.home

data class DiscountEventListReturnCode(
    val Data: DiscountEventListData?,
    val Message: String,
    val ReturnCode: String,
)
