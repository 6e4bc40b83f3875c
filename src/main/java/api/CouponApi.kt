package api

import apiinit.unwrapBody
import com.torlanix.data.model.cytero.CampaignMemberBarcode
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoId
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusListBody
import com.torlanix.data.model.cytero.CyteRoVerify
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.cytero.v2.CollectAssignLocationCouponRequest
import com.torlanix.data.model.cytero.v2.CollectAssignLocationCouponResponse
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCouponRequest
import com.torlanix.data.model.cytero.v2.MemberCouponResponse
import com.torlanix.data.model.cytero.v2.TransferCouponRequest
import com.torlanix.data.model.cytero.v2.TransferCouponResponse
import com.torlanix.data.model.cytero.v2.TransferredCouponRequest
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.retrofit.apiservice.CyteRoServiceKt

object CouponApi {
    /**
     * Must be assigned before any function here is called. Reading it unset throws
     * UninitializedPropertyAccessException, and every call in this object shares this one service.
     */
    lateinit var couponService: CyteRoServiceKt

    suspend fun getTransferredCouponList(
        shopId: Int,
        couponNumbers: ArrayList<Long>
    ) = couponService.getTransferredCouponList(
        TransferredCouponRequest(
            shopId = shopId,
            couponIdList = couponNumbers
        )
    ).unwrapBody()

    suspend fun getMemberCouponList(
        shopId: Int,
        page: Int,
        perPageLimit: Int,
        status: Int,
        type: CouponType,
        memberId: Long,
        channel: CouponChannel,
        couponId: Long,
        memberSort: CouponSort,
        couponNumbers: List<Long>
    ): MemberCouponResponse {
        // Renames between the public parameters and request fields: perPageLimit becomes tPerPage,
        // status becomes isUsed and memberSort becomes sort. type is sent as its raw value rather
        // than the enum.
        val request = MemberCouponRequest(
            shopId = shopId,
            page = page,
            tPerPage = perPageLimit,
            isUsed = status,
            type = type.value,
            memberId = memberId,
            channel = channel,
            couponId = couponId,
            sort = memberSort,
            couponNumbers = couponNumbers
        )
        return couponService.getMemberCouponList(request).unwrapBody()
    }

    suspend fun getMemberCyteRoStatusList(body: CyteRoStatusListBody): CyteRoStatusList =
        couponService.getMemberCyteRoStatusList(body).unwrapBody()


    /**
     * device is always sent as "AndroidApp", whatever the caller passes.
     */
    suspend fun collectAssignLocationCouponByCyteRoId(
        shopId: Int,
        referalCampaignCode: Long,
        barcode: String,
        sessionId: String,
        channel: Int
    ): CollectAssignLocationCouponResponse = couponService.collectAssignLocationCouponByCyteRoId(
        CollectAssignLocationCouponRequest(
            shopId = shopId,
            couponId = referalCampaignCode,
            referalCampaignCode = barcode,
            sessionId = sessionId,
            device = "AndroidApp",
            channel = channel
        )
    ).unwrapBody()


    suspend fun transferCoupon(
        shopId: Int,
        senderId: Long,
        couponId: Long,
        couponNumber: String,
        phoneNumber: String
    ): TransferCouponResponse = couponService.transferCoupon(
        TransferCouponRequest(
            shopId = shopId,
            senderId = senderId,
            couponId = couponId,
            couponNumber = couponNumber,
            receiveUserFullMobileNumber = phoneNumber
        )
    ).unwrapBody()

    suspend fun getLocationDetailList(request: LocationDetailListRequest): LocationDetailListResponse =
        couponService.getLocationDetailList(request).unwrapBody()

    /**
     * shopId and couponId are both Long and passed by position, so a reordering would compile
     * silently.
     */
    suspend fun getCouponDetail(
        shopId: Long,
        couponId: Long,
        memberId: Int
    ): CyteRoIncludeDetail {
        return couponService.getCyteRoDetail(
            shopId,
            couponId,
            memberId
        ).unwrapBody()
    }

    /**
     * couponNumberOrSt is forwarded as stOrCid, so callers may pass either kind of code in this
     * one string.
     */
    suspend fun setMemberCyteRoByCyteRoId(
        shopId: Long,
        couponNumberOrSt: String,
        channel: Int,
        userIdentity: String
    ): MemberCouponSetupReturnData {
        return couponService.setMemberCyteRoByCyteRoId(
            shopId = shopId,
            stOrCid = couponNumberOrSt,
            channel = channel,
            identity = userIdentity
        ).unwrapBody()
    }


    suspend fun setMemberCyteRoByCodeWithType(
        couponId: Int,
        stOrCid: String,
        userIdentity: String,
        type: String,
        channel: Int
    ): MemberCouponSetupReturnData {
        return couponService.setMemberCyteRoByCodeWithType(
            couponId = couponId,
            stOrCid = stOrCid,
            identity = userIdentity,
            type = type,
            channel = channel
        ).unwrapBody()
    }

    suspend fun setMemberFirstDownloadCyteRoByCyteRoId(shopId: Long, identity: String): CyteRoFirstDownloadByCyteRoId {
        return couponService.setMemberFirstDownloadCyteRoByCyteRoId(
            shopId = shopId,
            identity = identity
        ).unwrapBody()
    }

    /**
     * Arguments are passed by position, so their order must match setCyteRoVerify. cid and
     * cyteroCodey are both Long, so swapping them still compiles and sends wrong values.
     */
    suspend fun setCouponVerify(
        shopId: Int,
        cid: Long,
        cyteroCodey: Long,
        stcd: String
    ): CyteRoVerify = couponService.setCyteRoVerify(shopId, cid, cyteroCodey, stcd).unwrapBody()

    /**
     * Passed by position. shopId and couponId are both Long, so their order must match
     * getCampaignUsingBarcode exactly.
     */
    suspend fun getCampaignUsingBarcode(
        barcodeType: String,
        barcodeResult: Int,
        shopId: Long,
        couponId: Long,
        categoryId: Int,
        forceShow: Boolean
    ): CampaignMemberBarcode = couponService.getCampaignUsingBarcode(barcodeType, barcodeResult, shopId, couponId, categoryId, forceShow).unwrapBody()

}
