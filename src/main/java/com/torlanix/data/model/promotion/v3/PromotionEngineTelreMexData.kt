/*
 * Holds a SalePage list, TotalCount and an optional NextResultToken.
 */
package com.torlanix.data.model.promotion.v3

data class PromotionEngineTelreMexData(

	val TelreMex: List<SalePage>,

	val TotalCount: Int,

	val NextResultToken: String? = null,
)
