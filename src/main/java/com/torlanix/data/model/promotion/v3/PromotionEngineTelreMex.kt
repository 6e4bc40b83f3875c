package com.torlanix.data.model.promotion.v3

/**
 * Response wrapper around PromotionEngineTelreMexData, carrying the server's Message and
 * ReturnCode.
 */
data class PromotionEngineTelreMex(

	val Data: PromotionEngineTelreMexData,

	val Message: String,

	val ReturnCode: String,
)
