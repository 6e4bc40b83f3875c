/*
 * Joins each coupon list item with its member status by CyteRoId and builds one CyteRoModel per
 * item, keeping input order. A status map is built first. Each item is then copied into a builder,
 * and member-specific fields are filled from the matching status when one exists. Finally the
 * status helper derives the scalar fields from the builder's final using window. Items without a
 * status still yield a model, with hasNormalCoupon set to false.
 */
package app.coupon.callback

import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponStatusHelper
import vallelor.CyteRoModel
import java.util.Date

/**
 * Merges cyteRo and its status by id of cyteRo and returns CyteRoModel list
 */
internal class CyteRoStatusMerger(val service: CouponService) :
    Function2<List<CyteRoListItem>, CyteRoStatusList, List<CyteRoModel>> {


    override operator fun invoke(
        cyteRoList: List<CyteRoListItem>,
        cyteRoStatusList: CyteRoStatusList
    ): List<CyteRoModel> {

        // Keys by CyteRoId; if the status list repeats an id, the last entry wins.
        val statusMap: MutableMap<Long?, CyteRoMemberCyteRoStatusList> =
            if (cyteRoStatusList == CouponService.emptyStatus) {
                // The shared empty status value gives an empty map, so every lookup below finds no
                // status.
                HashMap()
            } else {
                val map = HashMap<Long?, CyteRoMemberCyteRoStatusList>()

                // A null MemberCyteRoStatusList also leaves the map empty.
                cyteRoStatusList.MemberCyteRoStatusList?.forEach {
                    map[it.CyteRoId] = it
                }

                map
            }

        val result = ArrayList<CyteRoModel>()
        // One timestamp is taken for the whole batch, so every item is judged against the same
        // moment.
        val nowDate = Date()

        for (item in cyteRoList) {
            // Items whose CyteRoId is absent from the map get a null status; a null CyteRoId
            // matches only a status whose CyteRoId is also null, since HashMap accepts a null key.
            val status: CyteRoMemberCyteRoStatusList? = if (statusMap.containsKey(item.CyteRoId)) {
                statusMap[item.CyteRoId]
            } else {
                null
            }

            val helper = service.statusHelper

            val builder = CyteRoModel.CyteRoModelBuilder().apply {
                // A null id is stored as 0L.
                totalCount = item.CyteRoId ?: 0L
                title = item.Name
                code = item.CyteRoTypeDef
                discountPrice = item.DiscountPrice
                startDate = item.StartDateTime
                endDate = item.EndDateTime
                collectEnd = item.UsingStartDateTime
                collectStart = item.UsingEndDateTime
                isOnline = item.IsOnline
                isOffline = item.IsOffline
                isAvailableInStore = item.HasCyteRoUsingMinPrice
                minSpend = item.CyteRoUsingMinPrice
                alternateCode = item.CyteRoTypeDef
                stock = item.CouponTotalCount
                discountTypeDef = item.DiscountTypeDef
                discountPercent = item.DiscountPercent
                ownerName = item.TicketDisplayText
                isLegacy = item.IsApplicableForSomeProducts
                storeGroup = item.UseDurationType
                couponId = item.ImgUrl
                isFreeShipping = item.HasMemberTierLevel
                weight = item.pieceThreshold
            }

            // fill in member specific fields
            if (status == null) {
                // Without member status, the using window comes from the item and no normal coupon
                // is held.
                builder.apply {
                    collectStart = item.UsingEndDateTime
                    collectEnd = item.UsingStartDateTime
                    hasNormalCoupon = false
                }
            } else {
                builder.apply {
                        // Only the duration type "Relative" takes the using window from the
                        // member's status; any other value, null included, keeps the item's
                        // window.
                        if ("Relative" == item.UseDurationType) {
                            collectStart = status.UsingEndDateTime
                            collectEnd = status.UsingStartDateTime
                        } else {
                            collectStart = item.UsingEndDateTime
                            collectEnd = item.UsingStartDateTime
                        }
                    pointCost = status.CyteRoSlaveId
                    hasNormalCoupon = status.HasNormalCoupon
                    exchangeLocationId = status.ExchangeLocationId
                    exchangeLocation = status.IsExchangeLocation
                    // The exchange channel type is mapped through CouponStatusHelper before it is
                    // stored.
                    couponState = CouponStatusHelper.parseChannelType(status.CyteRoSlaveExchangeChannelType)
                }
            }

            val arg = "arg_from_other"
            // A coupon with no tier requirement counts as matching; otherwise the item's own match
            // flag decides.
            val isMatchMemberTierLevel = !item.HasMemberTierLevel || item.IsMatchMemberTierCondition
            // Reads the using window back from the builder, so it reflects whichever branch above
            // set it.
            // resolveStatus is Java (positional): type def, collect window, using window, stock
            // left, member status, now, origin, qualified, offered by system (list items are not).
            val scalarFields = helper.resolveStatus(
                item.CyteRoTypeDef,
                item.StartDateTime.timeLong,
                item.EndDateTime.timeLong,
                builder.collectEnd.timeLong,
                builder.collectStart.timeLong,
                item.HasRemainedCyteRo,
                status,
                nowDate,
                arg,
                isMatchMemberTierLevel,
                false
            )
            // The resolved fields are set after every other builder field, just before the model
            // is built.
            builder.scalarFields = scalarFields


            // A fresh builder is made for each item, so no fields carry over from one model to the
            // next.
            result.add(CyteRoModel(builder))
        }

        return result

    }
}
