/*
 * Turns a CMS catering reservation orders module into a single wrapped module that holds only the
 * orders still to come. The order list is given at construction. parse casts the module
 * attributes, then filters and converts each order by its service mode, then builds the spacing
 * and the title from the attributes. The item list must be built before the title, because the
 * title is hidden when no order passes the filter. The result is always a one-element list tagged
 * CateringReservationOrders.
 */
package com.torlanix.data.model.cms.parser

import app.cms.module.CmsModuleItem
import app.order2.OrderStatus
import app.order2.OrderType
import app.order2.SeatingState
import app.order2.ServiceMode
import cms.CmsTitleDefaults.defaultTitle
import catering.reservation.CateringReservationOrdersAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsItemCateringReservationOrder
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import java.util.Date

class CmsCateringReservationOrdersParser(
    val data: List<Android_reservationOrderListQuery.ReservationOrder>,
    val isModuleEnable: Boolean = false
) : ICmsDataParser<Any?, Any?, CmsCateringReservationOrders> {

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsCateringReservationOrders>> {

        // The cast throws ClassCastException if the module carries any other attributes type, so
        // only this module kind may be routed here.
        val attr = response.attributes as CateringReservationOrdersAttributesResponse

        val cmsData = mutableListOf<CmsItemCateringReservationOrder>()

        // Captured once, so every order is compared against the same instant.
        val currentDate = Date()

        data.forEach { reservationOrder ->
            when {
                // Orders whose service mode is neither takeout-or-delivery nor table reservation
                // match no branch and are dropped silently.
                ServiceMode.from(reservationOrder.serviceType) == ServiceMode.TAKEOUT_OR_DELIVERY -> {
                    // If orderInfo is null or is not the takeout-or-delivery variant, the let
                    // block never runs and nothing is added.
                    reservationOrder.orderInfo?.asTakeoutOrDeliveryOrder?.let { takeoutOrDeliveryOrder ->

                        val dateTime = takeoutOrDeliveryOrder.dateTime?.timestamp?.toLong() ?: 0L
                        // The timestamp is compared as epoch milliseconds against Date.time. A
                        // missing timestamp becomes 0, which is always in the past, so undated
                        // orders are dropped. With now at 2000, an order at 1999 is skipped and
                        // one at 2000 is kept, because the test is strictly less-than.
                        if (dateTime < currentDate.time)
                            return@let
                        // Unknown order types and unknown order states are both rejected before
                        // conversion.
                        if (OrderType.from(takeoutOrDeliveryOrder.orderType) == OrderType.UNDEFINED)
                            return@let
                        if (OrderStatus.from(takeoutOrDeliveryOrder.state) == OrderStatus.UNDEFINED)
                            return@let

                        cmsData.add(CmsItemCateringReservationOrder.from(takeoutOrDeliveryOrder))
                    }
                }
                ServiceMode.from(reservationOrder.serviceType) == ServiceMode.RESERVATION_TABLE -> {
                    reservationOrder.orderInfo?.asTableReservationOrder?.let { tableReservationOrder ->

                        val dateTime = tableReservationOrder.dateTime?.timestamp?.toLong() ?: 0L
                        if (dateTime < currentDate.time)
                            return@let
                        // Table orders are checked only for an unknown seating state; no order
                        // type check applies to them.
                        if (SeatingState.from(tableReservationOrder.state) == SeatingState.UNDEFINED)
                            return@let

                        cmsData.add(CmsItemCateringReservationOrder.from(tableReservationOrder))
                    }
                }
            }
        }

        // A missing spaceInfo gives a default CmsSpaceInfo; a present one with no spacingSetting
        // falls back to "default".
        val spaceInfo = attr.spaceInfo?.let {
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting ?: "default",
                backgroundColor = it.backgroundColor,
                paddingTop = it.paddingTop,
                paddingBottom = it.paddingBottom,
            )
        } ?: CmsSpaceInfo()

        // isHide reads cmsData, so this block must stay after the loop that fills it. If
        // attr.title is null, defaultTitle() is used and the isHide rule does not apply.
        val title = attr.title?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isHide(cmsData.isEmpty())
                .isTurnOn(it.isTurnOn)
                .textStyle(
                    CmsTitleTextStyle(
                        heading = it.textStyle.heading,
                        color = it.textStyle.color,
                        align = it.textStyle.align,
                    )
                )
                .cmsSpaceInfo(spaceInfo)
                .build()
        } ?: defaultTitle()

        // title is force-unwrapped and throws if defaultTitle() returns null; a null moduleKey
        // becomes an empty string.
        val data = CmsCateringReservationOrders(
            title = title!!,
            items = cmsData,
            moduleKey = response.moduleKey ?: "",
            spaceInfo = spaceInfo,
            isModuleEnable = isModuleEnable,
        )

        return listOf(
            CmsModuleWrapper(
                cmsModuleData = data,
                cmsModuleEnum = CmsModuleEnum.CateringReservationOrders,
            )
        )
    }
}
