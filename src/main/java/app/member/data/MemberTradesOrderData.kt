/*
 * Member card item with order counts by shipping stage and a mode flag.
 */
package app.member.data

import app.membercard.MemberCardContract

data class MemberTradesOrderData(
    val waitForShippingCount: Int,
    val shippingCount: Int,
    val deliveryCount: Int,
    val isSasaCrmMode: Boolean
) : MemberCardContract
