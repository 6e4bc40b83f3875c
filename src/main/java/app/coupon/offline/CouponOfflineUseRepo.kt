/*
 * Wraps the remote calls behind offline coupon use and turns each reply into either a result or a
 * CouponVerifyException. Most methods run their request through runOrElse, so a failed call
 * becomes one fixed error for that call site. The reply's return code or status string then picks
 * the outcome: success is often built into a CouponOffline, and failure is a coded exception
 * carrying host, call number, reason and page type. Shop, app and member ids come from
 * ConfigManager, and the last stored location comes from prefs. Each method stands alone, and none
 * reads state left behind by another.
 */
package app.coupon.offline

import android.content.Context
import api.CouponApi
import api.O2oCouponApi
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusListBody
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponVerifyException
import app.errorcode.ErrorCodeFormatter.ApiHost
import app.errorcode.ErrorCodeFormatter.PageType
import api2.ApiReturnCode
import app.sharedprefs.LastLocationStore
import app.image.StringUtils
import com.torlanix.utils.AppUtils
import kotlin.coroutines.cancellation.CancellationException

class CouponOfflineUseRepo(
    val prefs: LastLocationStore,
    val context: Context,
    private val service: CouponApi = CouponApi,
) {
    /**
     * Its properties are passed as orElse to runOrElse, so they supply the error each call site
     * throws when its request fails.
     */
    private val api = CouponVerifyErrors()

    suspend fun getCouponDetail(cyteroId: Long, slaveId: Long): CyteRoDetail {
        val callBack = runOrElse(
            block = { CouponApi.getCouponDetail(cyteroId, slaveId, ConfigManager.getAppId()) },
            orElse = api.cyteRo003Error,
        )
        return when (val returnCode = ApiReturnCode.from(callBack.ReturnCode)) {
            ApiReturnCode.API0001 -> {
                // A success code with null Data still fails, with reason "01" under call number
                // "003".
                val cytero = callBack.Data ?: throw CouponVerifyException(
                    ApiHost.CyteRo,
                    "003",
                    "01",
                    PageType.CouponOfflineUse,
                )
                // The slaveId argument is written onto the returned detail, replacing whatever
                // value the server sent.
                cytero.SlaveId = slaveId
                cytero
            }
            else -> {
                // The reason code comes from the return code: API0002 gives "02", API0009 gives
                // "09", and any other code, for example API0003, gives "10".
                throw CouponVerifyException(
                    ApiHost.CyteRo,
                    "003",
                    when (returnCode) {
                        ApiReturnCode.API0002 -> "02"
                        ApiReturnCode.API0009 -> "09"
                        else -> "10"
                    },
                    PageType.CouponOfflineUse,
                )
            }
        }
    }

    suspend fun verifyCoupon(cyteroId: Long, cyteRoSlaveId: Long): CouponOffline {
        val callBack =
            runOrElse(
                block = {
                    CouponApi.setCouponVerify(
                        ConfigManager.getShopId(),
                        cyteroId,
                        cyteRoSlaveId,
                        AppUtils.getVersionName(),
                    )
                },
                orElse = api.cyteRo002Error,
            )

        return when (ApiReturnCode.from(callBack.ReturnCode)) {
            // Builder properties are filled from reply fields whose names differ; for example,
            // IsUsingCustomVerificationCode goes to isUsed and ExchangeLocationId goes to
            // quantity.
            ApiReturnCode.API0001 -> CouponOffline.CouponOfflineBuilder().apply {
                couponId = callBack.Data.CyteRoId
                storeId = callBack.Data.CyteRoSlaveId
                couponCode = callBack.Data.CyteRoCode
                couponName = callBack.Data.BarCodeTypeDef
                barCode = callBack.Data.VipMemberBarCode
                isUsed = callBack.Data.IsUsingCustomVerificationCode
                couponTitle = callBack.Data.CyteRoCustomVerificationCode1
                couponDesc = callBack.Data.CyteRoCustomVerificationCode2
                couponUrl = callBack.Data.CyteRoCustomVerificationCode3
                validDate = callBack.Data.UsingDateTime
                quantity = callBack.Data.ExchangeLocationId
            }.build()

            // API0002 and API0003 throw typed errors rather than the coded host, call and reason
            // form used below.
            ApiReturnCode.API0002 -> throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorType.GET_DATA_ERROR)
            ApiReturnCode.API0003 -> throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorType.OVER_USE_DATE)

            ApiReturnCode.API0009 -> throw CouponVerifyException(
                ApiHost.CyteRo,
                "002",
                "09",
                PageType.CouponOfflineUse,
            )
            else -> throw CouponVerifyException(ApiHost.CyteRo, "002", "10", PageType.CouponOfflineUse)
        }
    }

    /**
     * This call is not wrapped in runOrElse, so any exception from the request reaches the caller
     * unchanged.
     */
    suspend fun getCouponStatus(cyteroId: Long, slaveId: Long, cyteRoCode: String): CyteRoMemberCyteRoStatusList {
        val response = CouponApi.getMemberCyteRoStatusList(
            CyteRoStatusListBody(
                CyteRoId = cyteroId.toString(),
                SlaveId = slaveId,
                Offset = "0",
                AppId = ConfigManager.getAppId(),
                CyteRoCode = cyteRoCode,
                MemberId = ConfigManager.getMemberId().toLong(),
            ),
        )
        // Only the first status entry is returned; an empty list yields a default-constructed
        // entry instead of null or an exception.
        return response.MemberCyteRoStatusList.firstOrNull() ?: CyteRoMemberCyteRoStatusList()
    }

    suspend fun getShopCouponDetail(couponId: Long): PhpCouponItem {
        val response = runOrElse(
            { O2oCouponApi.getShopCouponDetail(couponId) },
            api.o2oApi002Error,
        )
        // An empty feed throws with O2OApi2 host, call "002" and reason "01".
        val item = response.feed.firstOrNull() ?: throw CouponVerifyException(
            ApiHost.O2OApi2,
            "002",
            "01",
            PageType.CouponOfflineUse,
        )

        // only the known serial number origin types are accepted
        val type = item.coupon.serial_number_origin_type
        // normalize is applied to the raw type before each of the five literal comparisons; on a
        // match the item is returned with its type left as the server sent it.
        if (StringUtils.normalize(type) != "torlanix" &&
            StringUtils.normalize(type) != "shop" &&
            StringUtils.normalize(type) != "familyfamiport" &&
            StringUtils.normalize(type) != "familycoupon" &&
            StringUtils.normalize(type) != "shopsinglecode"
        ) {
            throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorType.COUPON_TYPE_UNKNOWN)
        }
        return item
    }

    suspend fun verifyShopCoupon(couponId: Long): CouponOffline {
        // 店舖優惠券呼叫 api
        val response = runOrElse(
            {
                // The two getLocation reads sit inside block, so a failure while reading prefs
                // also becomes o2oApi001Error.
                O2oCouponApi.verifyShopCoupon(
                    couponId,
                    prefs.getLocation().latitude,
                    prefs.getLocation().longitude,
                )
            },
            api.o2oApi001Error,
        )
        // Only the exact string "success" counts as success; any other status, including a
        // different letter case, throws with call "001" and reason "01".
        return when (response.status) {
            "success" -> CouponOffline.CouponOfflineBuilder().apply {
                // The id comes from the argument, not the reply, and isUsed is always set to true
                // on this path.
                this.couponId = couponId
                isUsed = true
                couponTitle = response.coupon.serial_number1
                couponDesc = response.coupon.serial_number2
                couponUrl = response.coupon.serial_number3
                couponName = response.coupon.serial_number_barcode_type
            }.build()

            else -> throw CouponVerifyException(
                ApiHost.O2OApi2,
                "001",
                "01",
                PageType.CouponOfflineUse,
            )
        }
    }

    /**
     * Not wrapped in runOrElse: a NullPointerException yields an empty list, and every other
     * exception reaches the caller.
     */
    suspend fun getLocationDetailList(locationList: List<Int>): List<LocationListDataList> {
        return try {
            val response = CouponApi.getLocationDetailList(
                LocationDetailListRequest(
                    ConfigManager.getShopId(),
                    locationList,
                ),
            )
            // Null entries are dropped; for example, [a, null, b] becomes [a, b].
            response.data.filterNotNull()
        } catch (@Suppress("SwallowedException") e: NullPointerException) {
            emptyList()
        }
    }

    suspend fun getCouponBarcode(
        couponCode: String,
        couponId: Long,
        storeId: Long,
        isUsingCustomVerificationCode: Boolean,
    ): CouponOffline {
        val callBack = runOrElse(
            block = {
                CouponApi.getCampaignUsingBarcode(
                    couponCode,
                    ConfigManager.getShopId(),
                    couponId,
                    storeId,
                    ConfigManager.getAppId(),
                    isUsingCustomVerificationCode,
                )
            },
            orElse = api.cyteRo001Error,
        )

        // This reply exposes returnCode in lower case, unlike the ReturnCode read by the other
        // CyteRo calls.
        return when (ApiReturnCode.from(callBack.returnCode)) {
            ApiReturnCode.API0001 -> {
                // A success code with null barcodeData is reported the same way as API0002.
                val data = callBack.barcodeData ?: throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorType.GET_DATA_ERROR)
                CouponOffline.CouponOfflineBuilder().apply {
                    this.couponId = data.campaignId
                    this.storeId = data.campaignSlaveId
                    // prefer the QR code, fall back to the campaign code
                    this.couponCode = if (data.qrCode.isNullOrEmpty()) data.campaignCode else data.qrCode
                    this.couponName = data.barcodeType
                    this.barCode = data.vipMemberBarCode
                    this.isUsed = data.isUsingCustomVerificationCode
                    this.couponTitle = data.campaignCode1
                    this.couponDesc = data.campaignCode2
                    this.couponUrl = data.campaignCode3
                    this.validDate = data.usingDateTime
                    // couponLabel is set only on this path; the other builders in this class leave
                    // it at its default.
                    this.couponLabel = data.usingStore
                    this.quantity = data.exchangeLocationId
                }.build()
            }

            ApiReturnCode.API0002 -> throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorType.GET_DATA_ERROR)
            ApiReturnCode.API0003 -> throw CouponVerifyException(CouponVerifyException.CouponVerifyErrorType.OVER_USE_DATE)

            // Call number "001" marks this request, just as "002" marks verifyCoupon and "003"
            // marks getCouponDetail.
            ApiReturnCode.API0009 -> throw CouponVerifyException(
                ApiHost.CyteRo,
                "001",
                "09",
                PageType.CouponOfflineUse,
            )

            else -> throw CouponVerifyException(ApiHost.CyteRo, "001", "10", PageType.CouponOfflineUse)
        }
    }

    /**
     * Runs [block]; any exception it throws, other than cancellation, is replaced by the error from [orElse].
     */
    suspend fun <T> runOrElse(
        block: suspend () -> T,
        orElse: () -> Throwable,
    ): T {
        return try {
            // Only Exception subclasses are caught, so an Error thrown by block passes through
            // unchanged.
            block()
        } catch (e: CancellationException) {
            // This catch must stay ahead of the Exception catch. CancellationException is itself
            // an Exception, so otherwise a cancelled coroutine would surface as the orElse error
            // instead of cancelling.
            throw e
        } catch (e: Exception) {
            // Any other Exception from block is swapped for orElse's error, including a
            // CouponVerifyException thrown inside block, so each call site reports one fixed error
            // however the call fails.
            throw orElse()
        }
    }
}
