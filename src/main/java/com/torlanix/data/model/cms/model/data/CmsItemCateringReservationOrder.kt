package com.torlanix.data.model.cms.model.data

import android.text.format.DateUtils
import app.order2.ServiceMode
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import java.util.Date

/**
 * One upcoming catering order of the orders module. [serviceType] is a ServiceMode value, [type]
 * an OrderType value (takeout or delivery orders only) and [state] an OrderStatus or, for table
 * reservations, a SeatingState value. Fields the order list does not carry stay null.
 */
data class CmsItemCateringReservationOrder(
    val id: String? = null,
    val serviceType: String?,
    val type: String? = null,
    val state: String?,
    val dateTime: Date?,
    val numberOfPeople: Int? = null,
    val displayId: String? = null,
    val storeName: String? = null,
    val storeAddress: String? = null,
    val storeImageLink: String? = null,
    val brandName: String? = null,
) {
    /** Whether the order falls on the current day (device time zone); false without a time. */
    val isToday: Boolean
        get() = dateTime?.let { DateUtils.isToday(it.time) } ?: false

    companion object {
        /** The order's timestamp is in milliseconds. */
        private fun toDate(timestamp: Double?): Date? = timestamp?.let { Date(it.toLong()) }

        @JvmStatic
        fun from(order: Android_reservationOrderListQuery.AsTakeoutOrDeliveryOrder) =
            CmsItemCateringReservationOrder(
                serviceType = ServiceMode.TAKEOUT_OR_DELIVERY.value,
                type = order.orderType,
                state = order.state,
                dateTime = toDate(order.dateTime?.timestamp),
            )

        @JvmStatic
        fun from(order: Android_reservationOrderListQuery.AsTableReservationOrder) =
            CmsItemCateringReservationOrder(
                serviceType = ServiceMode.RESERVATION_TABLE.value,
                state = order.state,
                dateTime = toDate(order.dateTime?.timestamp),
            )
    }
}
