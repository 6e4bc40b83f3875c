package com.torlanix.module.coupon.service

import api.CouponApi
import api.O2oCouponApi
import api2.ApiReturnCode
import apiinit.unwrapBody
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.php.PhpCouponList
import app.coupon.callback.CyteRoMemberListMapper
import app.coupon.callback.CyteRoStatusRepository
import app.coupon.callback.FetchMemberCollectionIdCoroutine
import app.coupon.callback.TakeCouponResponseMapper
import app.coupon.product.CouponProductPresenter
import app.shophome.CyteRoPreferences
import app.startup3.AppPreferences
import app.startup3.FlowableTransformers
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoMemberList
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import vallelor.CyteRoModel

/**
 * Coupon (CyteRo) data access of one shop for the logged-in member: member coupon lists, coupon
 * detail with the member's status, collecting a coupon and taking one by its code. A new instance
 * is built for every screen (see CouponServiceFactory); it keeps no cache of its own.
 */
class CouponService(
    @JvmField val statusHelper: CouponStatusHelper,
    @JvmField val preferenceHelper: CyteRoPreferences,
    @JvmField val statusRepository: CyteRoStatusRepository,
    @JvmField val shopId: Int,
    @JvmField val appPreferences: AppPreferences
) {

    /** Number of entries asked for per status request. */
    val pageSize: Int
        get() = PAGE_SIZE

    /** Member id stored at login; -1 when nobody is logged in. */
    val memberId: Long
        get() = appPreferences.getLongPreference("com.login.member.member.id")

    private val guid: String
        get() = appPreferences.getStringPreference("com.torlanix.app.guid")

    /**
     * The member's collected sale page ids; a failure is logged and reaches the subscriber.
     */
    val collectionIdsSingle: Single<List<String>>
        get() = Single.create { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                FetchMemberCollectionIdCoroutine(true, emitter, emitter).invoke()
            }
        }

    /**
     * The member coupons of the given type (null for all types), mapped to CyteRoModel; a missing
     * response gives an empty list.
     */
    fun getMemberCyteRoList(type: String?): Single<List<CyteRoModel>> {
        @Suppress("UNCHECKED_CAST")
        val memberList = FlowableTransformers.applyAsyncTransform(
            TorlaNixApiClient.instance.cyteRoService.getMemberCyteRoList(shopId, type)
        ) as Flowable<CyteRoMemberList>
        return memberList
            .doOnError(statusRepository.errorConsumer)
            .map(CyteRoMemberListMapper(this))
            .single(emptyList())
    }

    /**
     * The member's status for one coupon. Without a member (memberId <= 0) no request is made and
     * the empty collect status is emitted.
     */
    fun getMemberCollectionIds(couponId: Long, memberId: Long): Single<CyteRoMemberCyteRoStatusList> =
        getMemberCouponStatus(couponId, memberId, null)

    /**
     * As getMemberCollectionIds, asking for the coupon of the given type only (sent as the coupon
     * code; null for any type).
     */
    fun getMemberCouponStatus(couponId: Long, memberId: Long, type: LegacyCouponType?): Single<CyteRoMemberCyteRoStatusList> {
        if (memberId <= 0) {
            return Single.just(CouponStatusHelper.emptyCollectStatus)
        }
        @Suppress("UNCHECKED_CAST")
        val statusFlowable = statusRepository.fetchStatusList(
            couponId.toString(), 0, pageSize, type?.value, memberId
        ) as Flowable<CyteRoStatusList>
        return statusFlowable
            .map { statusList ->
                statusList.MemberCyteRoStatusList?.firstOrNull { it.CyteRoId == couponId }
                    ?: CouponStatusHelper.emptyCollectStatus
            }
            .single(CouponStatusHelper.emptyCollectStatus)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The member's status list for the given coupon id(s) of one coupon type (null for any type),
     * as getMemberCouponStatus asks for it.
     */
    fun getCouponStatus(couponIds: String, type: String?): Flowable<CyteRoStatusList> =
        statusRepository.fetchStatusList(couponIds, 0, pageSize, type, memberId)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The coupon's detail together with the member's status of it. A reply without detail fails
     * with EMPTY, a reply with another return code with the server message.
     */
    fun getCouponDetail(
        couponId: Long,
        collectionIds: List<String>
    ): Single<CouponProductPresenter.CouponDetailBundle> {
        val detailSingle: Single<CyteRoDetail> =
            TorlaNixApiClient.getCyteRoDetail(couponId, 0L, shopId)
                .singleOrError()
                .map { response ->
                    if (ApiReturnCode.API0001.toString() != response.ReturnCode) {
                        throw GetCouponDetailException(response.Message ?: "")
                    }
                    response.Data
                        ?: throw GetCouponDetailException(GetCouponDetailException.CouponDetailErrorType.EMPTY)
                }
        return Single.zip(
            detailSingle,
            getMemberCollectionIds(couponId, memberId)
        ) { detail, status ->
            CouponProductPresenter.CouponDetailBundle(detail, status, collectionIds)
        }
    }

    /**
     * Collects one coupon for the member and emits the server message to show (may be empty).
     * First-download coupons (isFirstDownload) use the first-download call, whose date errors
     * come back as CollectCouponException with the dates. Every success notifies collectSubject.
     */
    fun getCollectFlowable(couponId: Long, isFirstDownload: Boolean, tokenType: LegacyCouponType): Flowable<String> {
        val guid = guid
        return Flowable.fromCallable {
            runBlocking {
                if (isFirstDownload) {
                    val response = CouponApi.couponService
                        .setMemberFirstDownloadCyteRoByCyteRoId(couponId, guid)
                        .unwrapBody()
                    val message = response.Message ?: ""
                    when (ApiReturnCode.from(response.ReturnCode)) {
                        ApiReturnCode.API0001 -> {
                            preferenceHelper.markFirstDownloadPicked()
                            message
                        }
                        ApiReturnCode.API0003 -> throw CollectCouponException(
                            CollectCouponException.CollectCouponErrorType.FIRST_DOWNLOAD_INVALID, message, response.Data
                        )
                        ApiReturnCode.API2001 -> throw CollectCouponException(
                            CollectCouponException.CollectCouponErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED, message, response.Data
                        )
                        else -> throw CollectCouponException(
                            CollectCouponException.CollectCouponErrorType.FAIL, message, null
                        )
                    }
                } else {
                    val response = CouponApi.couponService
                        .setMemberCyteRoByCyteRoId(couponId, guid, shopId, tokenType.value)
                        .unwrapBody()
                    CollectCouponReturnValidator.VALIDATOR(response)?.message ?: ""
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { statusHelper.collectSubject.onNext(CouponStatusHelper.CouponStatusMarker()) }
    }

    /**
     * Takes a coupon by the code the member typed; a return code other than API0001 fails with
     * TakeCouponException.
     */
    fun setMemberCouponWithCode(code: String, type: String?): Flowable<MemberCouponSetupReturnData> {
        val guid = guid
        return Flowable.fromCallable {
            runBlocking {
                CouponApi.couponService
                    .setMemberCyteRoByCodeWithType(shopId, code, guid, type ?: "", SUPPORT_VERSION)
                    .unwrapBody()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(TakeCouponResponseMapper())
    }

    /**
     * Details of the given exchange locations (the coupon detail's location step); null ids are
     * dropped.
     */
    fun getLocationDetailList(locationIds: List<Int?>): Single<List<LocationListDataList>> =
        Single.fromCallable {
            runBlocking {
                CouponApi.getLocationDetailList(LocationDetailListRequest(shopId, locationIds.filterNotNull()))
            }.data.filterNotNull()
        }.subscribeOn(Schedulers.io())

    /**
     * The member's own coupons from the O2O (api2, PHP) service, which is set up for this shop; an
     * empty service (api2 off) gives its empty reply.
     */
    suspend fun getMyCoupons(): PhpCouponList =
        O2oCouponApi.api2Service.getMyCoupon(ConfigManager.apiVersion).unwrapBody()

    /**
     * All coupons of the shop from the O2O (api2, PHP) coupon list; an empty service (api2 off)
     * gives an empty list.
     */
    suspend fun getAllCoupons(): PhpCouponList = withContext(Dispatchers.IO) {
        O2oCouponApi.api2Service.couponList(ConfigManager.apiVersion).blockingFirst(PhpCouponList())
    }

    companion object {
        const val PAGE_SIZE = 50

        /** Version of the coupon reply format that this app reads. */
        const val SUPPORT_VERSION = 2

        /**
         * Marks "no status fetched"; callers compare by identity, so it must be this one object.
         */
        @JvmField
        val emptyStatus: CyteRoStatusList = CyteRoStatusList()

        /**
         * The ids of the given coupons, comma separated, for the status request; coupons without
         * an id are left out, so the result may be empty.
         */
        @JvmStatic
        fun buildCouponIds(service: CouponService, cyteRoList: List<CyteRoListItem>): String {
            return cyteRoList
                .mapNotNull { it.CyteRoId }
                .take(service.pageSize)
                .joinToString(",")
        }
    }
}
