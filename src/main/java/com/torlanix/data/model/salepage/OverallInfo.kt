package com.torlanix.data.model.salepage

/**
 * Summary of a sale page's comments: the average rating and how many comments there are. Both
 * fields are nullable, like the rest of the comment payload.
 */
data class OverallInfo(
    val avgRatingStars: Double?,
    val commentTotalCount: Int?,
)
