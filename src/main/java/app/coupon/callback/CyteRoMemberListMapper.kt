package app.coupon.callback

import com.torlanix.data.model.cytero.CyteRoMemberList
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponStatusHelper
import vallelor.CyteRoModel
import io.reactivex.functions.Function

internal class CyteRoMemberListMapper(private val repository: CouponService) :
    Function<CyteRoMemberList, List<CyteRoModel>> {
    /**
     * Reads only the first group's coupon list. Any later groups are ignored, and a null or empty
     * list at any level yields an empty result.
     */
    override fun apply(t: CyteRoMemberList): List<CyteRoModel> {
        val eCoupons: MutableList<CyteRoModel> = ArrayList<CyteRoModel>()

        if (t.CyteRoList != null && t.CyteRoList.isNotEmpty() && t.CyteRoList[0] != null
            && t.CyteRoList[0].CyteRoList != null
            && t.CyteRoList[0].CyteRoList.isNotEmpty()
        ) {
            for (response in t.CyteRoList[0].CyteRoList) {
                val couponBuilder = CyteRoModel.CyteRoModelBuilder()
                couponBuilder
                    .key(response.Code)
                    .discount(response.DiscountPrice)
                    .typeDef(response.TypeDef)
                    .usingEndDateTime(response.UsingEndDateTime)
                    .usingStartDateTime(response.UsingStartDateTime)

                // The same CyteRoId feeds both couponId and cyteRoId, so the two builder fields
                // always match for coupons built here.
                couponBuilder.couponId(response.CyteRoId)
                couponBuilder.cyteRoId(response.CyteRoId)


                couponBuilder.maxDiscountLimit(response.CyteRoMaxDiscountLimit)
                couponBuilder.minSpend(response.CyteRoUsingMinPrice)
                couponBuilder.hasMinSpend(response.HasCyteRoUsingMinPrice)
                couponBuilder.offline(response.IsOffline)
                couponBuilder.online(response.IsOnline)

                couponBuilder.discountTypeDef(response.DiscountTypeDef)
                couponBuilder.discountPercent(response.DiscountPercent)

                couponBuilder.cyteRoTypeDef(response.CyteRoTypeDef)
                couponBuilder.ticketDisplayText(response.TicketDisplayText)


                couponBuilder.applicableForSomeProducts(response.IsApplicableForSomeProducts)
                couponBuilder.imgUrl(response.ImgUrl)
                couponBuilder.customInfo(response.CustomInfo)
                couponBuilder.crmShopMemberCardName(response.CrmShopMemberCardName)

                // Id is a separate field from CyteRoId and is copied as is.
                couponBuilder.id(response.Id)
                couponBuilder.hasNormalCoupon(response.isHasNormalCoupon())

                couponBuilder.exchangeLocationId(response.ExchangeLocationId)
                couponBuilder.exchangeLocation(response.IsExchangeLocation)
                couponBuilder.pieceThresholdBalance(response.pieceThreshold)



                // The coupon state is derived from the slave exchange channel type rather than
                // taken directly from the response.
                couponBuilder.couponState(CouponStatusHelper.parseChannelType(response.CyteRoSlaveExchangeChannelType))

                eCoupons.add(couponBuilder.build())
            }
        }

        return eCoupons
    }
}
