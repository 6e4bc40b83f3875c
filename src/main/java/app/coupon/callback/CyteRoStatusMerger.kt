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


    /**
     * Produces one model per input item in input order, whether or not a status exists for it.
     */
    override operator fun invoke(
        cyteRoList: List<CyteRoListItem>,
        cyteRoStatusList: CyteRoStatusList
    ): List<CyteRoModel> {

        // Keys by CyteRoId; if the status list repeats an id, the last entry wins.
        val statusMap: MutableMap<Long?, CyteRoMemberCyteRoStatusList> =
            if (cyteRoStatusList == CouponService.emptyStatus) {
                HashMap()
            } else {
                val map = HashMap<Long?, CyteRoMemberCyteRoStatusList>()

                cyteRoStatusList.MemberCyteRoStatusList?.forEach {
                    map[it.CyteRoId] = it
                }

                map
            }

        val result = ArrayList<CyteRoModel>()
        // One timestamp is shared by all items so their statuses are judged against the same
        // moment.
        val nowDate = Date()

        for (item in cyteRoList) {
            // Items without a matching status fall through to the non-member branch with a null
            // status.
            val status: CyteRoMemberCyteRoStatusList? = if (statusMap.containsKey(item.CyteRoId)) {
                statusMap[item.CyteRoId]
            } else {
                null
            }

            val helper = service.statusHelper

            // Some setters receive fields whose names differ, such as collect end from the using
            // start; the later using-date reads depend on this exact pairing.
            val builder = CyteRoModel.CyteRoModelBuilder()
                .setTotalCount(item.CyteRoId)
                .setTitle(item.Name)
                .setCode(item.CyteRoTypeDef)
                .setDiscountPrice(item.DiscountPrice)
                .setStartDate(item.StartDateTime)
                .setEndDate(item.EndDateTime)
                .setCollectEnd(item.UsingStartDateTime)
                .setCollectStart(item.UsingEndDateTime)
                .setOnline(item.IsOnline)
                .setOffline(item.IsOffline)
                .setIsAvailableInStore(item.HasCyteRoUsingMinPrice)
                .setMinSpend(item.CyteRoUsingMinPrice)
                .setAlternateCode(item.CyteRoTypeDef)
                .setStock(item.CouponTotalCount)
                .setDiscountTypeDef(item.DiscountTypeDef)
                .setDiscountPercent(item.DiscountPercent)
                .setOwnerName(item.TicketDisplayText)
                .setIsLegacy(item.IsApplicableForSomeProducts)
                .setStoreGroup(item.UseDurationType)
                .setCouponId(item.ImgUrl)
                .setIsFreeShipping(item.HasMemberTierLevel)
                .setWeight(item.pieceThreshold)

            // fill in member specific fields
            if (status == null) {
                // Without a member status, the shared using dates come from the item and the
                // normal-coupon flag is false.
                builder
                    .setCollectStart(item.UsingEndDateTime)
                    .setCollectEnd(item.UsingStartDateTime)
                    .setHasNormalCoupon(false)
            } else {
                builder
                    .also {
                        // Relative-duration coupons take their using window from the member
                        // status, since it depends on when each member collected it.
                        if ("Relative" == item.UseDurationType) {
                            it.setCollectStart(status.UsingEndDateTime)
                                .setCollectEnd(status.UsingStartDateTime)
                        } else {
                            it.setCollectStart(item.UsingEndDateTime)
                                .setCollectEnd(item.UsingStartDateTime)
                        }
                    }
                    .setPointCost(status.CyteRoSlaveId)
                    .setHasNormalCoupon(status.HasNormalCoupon)
                    .setExchangeLocationId(status.ExchangeLocationId)
                    .setIsExchangeLocation(status.IsExchangeLocation)
                    .setCouponState(CouponStatusHelper.parseChannelType(status.CyteRoSlaveExchangeChannelType))
            }

            // Every model is resolved with the same fixed origin argument.
            val arg = "arg_from_other"
            // True when the coupon has no tier restriction, or when the member meets the tier
            // condition.
            val isMatchMemberTierLevel = !item.HasMemberTierLevel || item.IsMatchMemberTierCondition
            // Reads the using window back from the builder, so it reflects whichever branch above
            // set it.
            val scalarFields = helper.resolveStatus(
                cyteroTypeDef = item.CyteRoTypeDef,
                startDateTime = item.StartDateTime.timeLong,
                endDateTime = item.EndDateTime.timeLong,
                usingStartDateTime = builder.collectEnd.timeLong,
                usingEndDateTime = builder.collectStart.timeLong,
                hasRemainedCyteRo = item.HasRemainedCyteRo,
                status = status,
                nowDate = nowDate,
                arg = arg,
                isMatchMemberTierLevel = isMatchMemberTierLevel,
                isCollectedOver30Days = false
            )
            builder.scalarFields = scalarFields


            result.add(CyteRoModel(builder))
        }

        return result

    }
}
