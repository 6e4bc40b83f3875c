/*
 * Holds one catering order row's display values, where the date, time, state text and descriptions
 * are required and the rest may be null.
 */
package app.cms.data

import androidx.annotation.DrawableRes

data class CmsItemCateringReservationOrderData(
    val id: String?,
    val serviceType: String?,
    val state: String?,
    val stateText: String,
    val month: String,
    val day: String,
    val time: String,
    val desc1: String,
    val desc2: String,
    val storeImageLink: String?,
    val brandName: String?,
    @DrawableRes val imageRes: Int?,
    val url: String?
)
