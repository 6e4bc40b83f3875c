/*
 * Holds a reward point item: id, name, image, a start-end period and a separate exchange period,
 * all nullable.
 */
package com.torlanix.data.model.reward

import app.metafield.TimestampDate

data class RewardPointItem(
    val id: Int?,
    val name: String?,
    val imageUrl: String?,
    val startDate: TimestampDate?,
    val endDate: TimestampDate?,
    val exchangeStartDate: TimestampDate?,
    val exchangeEndDate: TimestampDate?,
)
