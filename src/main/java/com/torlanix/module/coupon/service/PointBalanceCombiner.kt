package com.torlanix.module.coupon.service

import api2.ApiReturnCode
import app.coupon.point.PointExchangeData
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.cytero.CyteRoPointList
import io.reactivex.functions.BiFunction
import vallelor.CyteRoModel
import java.util.Date

/**
 * Joins the member's point balance with the shop's point exchange coupons for the exchange screen.
 * Each coupon's status (can exchange, not enough points, none left, ...) is judged against the
 * balance. A reply other than API0001 fails with UNKNOWN, an empty coupon list with EMPTY.
 */
class PointBalanceCombiner(val service: CouponService) :
    BiFunction<TotalBalancePointReturnCode, CyteRoPointList, PointExchangeData> {

    override fun apply(balance: TotalBalancePointReturnCode, pointList: CyteRoPointList): PointExchangeData {
        if (ApiReturnCode.API0001.toString() != pointList.ReturnCode) {
            throw GetCouponPointListException(GetCouponPointListException.Reason.UNKNOWN)
        }
        val details = pointList.Data
        if (details.isNullOrEmpty()) {
            throw GetCouponPointListException(GetCouponPointListException.Reason.EMPTY)
        }
        // A failed balance request reads as an empty balance.
        val balanceData = balance.data ?: TotalBalancePointData()
        // Without a logged-in member the points are unknown, so no coupon counts as exchangeable.
        val memberPoint = if (service.memberId > 0) balanceData.totalBalancePoint else null
        // One moment for all coupons, so their collect windows are judged alike.
        val nowDate = Date()

        val coupons = ArrayList<CyteRoModel>()
        for (detail in details) {
            // Same field pairing as CouponStatusHelper.createCouponInfo (collectStart holds the
            // using end, collectEnd the using start).
            val builder = CyteRoModel.CyteRoModelBuilder().apply {
                totalCount = detail.Id
                createdAt = detail.Id
                title = detail.Name
                description = detail.Description
                code = detail.TypeDef
                discountTypeDef = detail.DiscountTypeDef
                discountPrice = detail.DiscountPrice
                discountPercent = detail.DiscountPercent
                startDate = detail.StartDateTime
                endDate = detail.EndDateTime
                collectStart = detail.UsingEndDateTime
                collectEnd = detail.UsingStartDateTime
                stock = detail.CouponTotalCount
                maxUsePerUser = detail.QtyLimit
                brandName = detail.ShopName
                couponId = detail.ImgUrl
                isOnline = detail.IsOnline
                isOffline = detail.IsOffline
                maxDiscountLimit = detail.CyteRoMaxDiscountLimit
                minSpend = detail.CyteRoUsingMinPrice
                isAvailableInStore = detail.HasCyteRoUsingMinPrice
                ownerName = detail.TicketDisplayText
                ratio = detail.ExchangePointCost.toDouble()
                cyteRoCustomInfo = detail.CustomInfo
                crmShopMemberCardName = detail.CrmShopMemberCardName
                useAfterDay = detail.UseAfterDay
                useDurationDay = detail.UseDurationDay
                storeGroup = detail.UseDurationType
                salePageId = detail.SalePageId
                exchangeLocation = detail.IsExchangeLocation
                weight = detail.pieceThreshold
                isLegacy = detail.isApplicableForSomeProducts
                isFreeShipping = detail.HasMemberTierLevel ?: false
                hasNormalCoupon = false
            }
            builder.scalarFields = CouponStatusHelper.getPointExchangeStatus(
                detail.StartDateTime.timeLong,
                detail.EndDateTime.timeLong,
                detail.CouponTotalCount > 0,
                detail.ExchangePointCost.toDouble(),
                memberPoint,
                nowDate
            )
            coupons.add(CyteRoModel(builder))
        }
        return PointExchangeData(balanceData, coupons)
    }
}
