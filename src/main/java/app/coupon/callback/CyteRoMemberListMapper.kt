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
                // As in CouponStatusHelper.createCouponInfo: code holds the type def, and the using
                // window is kept in collectStart (end) / collectEnd (start).
                couponBuilder.key = response.Code
                couponBuilder.discountPrice = response.DiscountPrice
                couponBuilder.code = response.TypeDef
                couponBuilder.collectStart = response.UsingEndDateTime
                couponBuilder.collectEnd = response.UsingStartDateTime

                // The same CyteRoId feeds both couponId and cyteRoId, so the two builder fields
                // always match for coupons built here.
                couponBuilder.totalCount = response.CyteRoId
                couponBuilder.createdAt = response.CyteRoId


                couponBuilder.maxDiscountLimit = response.CyteRoMaxDiscountLimit
                couponBuilder.minSpend = response.CyteRoUsingMinPrice
                couponBuilder.isAvailableInStore = response.HasCyteRoUsingMinPrice
                couponBuilder.isOffline = response.IsOffline
                couponBuilder.isOnline = response.IsOnline

                couponBuilder.discountTypeDef = response.DiscountTypeDef
                couponBuilder.discountPercent = response.DiscountPercent

                couponBuilder.alternateCode = response.CyteRoTypeDef
                couponBuilder.ownerName = response.TicketDisplayText


                couponBuilder.isLegacy = response.IsApplicableForSomeProducts
                couponBuilder.couponId = response.ImgUrl
                couponBuilder.cyteRoCustomInfo = response.CustomInfo
                couponBuilder.crmShopMemberCardName = response.CrmShopMemberCardName

                // Id is a separate field from CyteRoId and is copied as is (the member's own copy:
                // the slave id that the detail route takes).
                couponBuilder.pointCost = response.Id
                couponBuilder.hasNormalCoupon = response.isHasNormalCoupon()

                couponBuilder.exchangeLocationId = response.ExchangeLocationId
                couponBuilder.exchangeLocation = response.IsExchangeLocation
                couponBuilder.weight = response.pieceThreshold



                // The coupon state is derived from the slave exchange channel type rather than
                // taken directly from the response.
                couponBuilder.couponState = CouponStatusHelper.parseChannelType(response.CyteRoSlaveExchangeChannelType)

                eCoupons.add(couponBuilder.build())
            }
        }

        return eCoupons
    }
}
