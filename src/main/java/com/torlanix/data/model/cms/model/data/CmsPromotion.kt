/*
 * Holds one promotion's display data and time window as read-only values; equality and copy cover
 * all eight properties.
 */
package com.torlanix.data.model.cms.model.data

data class CmsPromotion(
    val name: String,
    val id: Int,
    val isPromotionEngine: Boolean,
    val imageUrl: String,
    val tag: String,
    val startTime: Long,
    val endTime: Long,
    val extraDateTimeText: String
)
