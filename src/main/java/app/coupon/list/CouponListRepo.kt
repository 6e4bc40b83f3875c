/*
 * Builds the member's coupon list and collects single coupons. fetchCouponList pages through every
 * coupon, removes coupons the member already holds or has transferred, hides first-download
 * coupons the preferences mark as hidden or picked, checks each remaining coupon's availability
 * concurrently on ioScope, and sorts the results into four buckets. Each step catches its own
 * failure and turns it into fallback data plus an error, and the returned errors come from the
 * accumulator, so one failed request does not stop the list. The coupons and couponItems snapshots
 * are replaced on every fetch. generalCollectCoupon reads coupons, so it needs an earlier
 * fetchCouponList to know the coupon's type and dates.
 */
package app.coupon.list

import android.content.Context
import api.CouponApi
import api.WebApiClient
import api2.ApiReturnCode
import apiinit.unwrapBody
import app.coupon6.CouponContext
import app.errorcode.ErrorCodeFormatter
import app.errorcode.tryThrowError
import app.failable.FailableResult
import app.failable.ResultAccumulator
import app.image.PagingFetcher
import app.location.AccountGate
import com.torlanix.base.config.GiftOverweightPresenter
import app.shophome.CyteRoPreferences
import app.startup3.AppPreferences
import app.viewmodel.CouponErrorMapper
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.v2.Coupon
import com.torlanix.data.model.cytero.v2.CouponActType
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponDurationType
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCoupon
import com.torlanix.module.coupon.service.CouponService
import coupon.filter2.SelectedCouponFilter
import valsanex.CollectingCouponApiEntity
import valsanex.CollectingCouponStatus
import valsanex.CouponListApiEntity
import valsanex.CouponUiMapper
import membercollection.MemberCollectionRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async

class CouponListRepo(internal val context: Context) {
    /**
     * This scope is not tied to any lifecycle. The availability checks started on it run on the IO
     * dispatcher and are awaited inside fetchCouponList.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * This fetcher is shared by the all-coupons fetch and the member-coupon fetch in
     * filterCollectedCoupons. Both go through fetchAll.
     */
    private val cache = PagingFetcher(50)
    internal val dispatchers = CouponErrorMapper()
    /**
     * Holds every fetched coupon, including ones filtered out later, so findCouponById and
     * generalCollectCoupon can still find collected or transferred coupons.
     */
    private val coupons = ArrayList<Coupon>()
    /**
     * Holds only the sorted items that survived filtering in the last fetchCouponList.
     */
    private val couponItems = ArrayList<CouponListApiEntity>()
    internal val crmApi = WebApiClient
    internal val cyteroApi = CouponApi
    internal val appConfig = ConfigManager
    private val guidStore = AppPreferences()
    private val storage = GiftOverweightPresenter(context)
    private val couponPrefs = CyteRoPreferences(context)
    internal val couponFilter = CouponUiMapper(context)
    /** Coupon collects left pending while logged out, resumed after login. */
    internal val couponTaskPrefs = CouponTaskPrefs(context)
    private val cyteRoStore = CouponContext(context)
    private val couponFetcher = MemberCollectionRepo()
    /**
     * Stays null until a request succeeds. A logged-out 0 or a failure fallback is never stored
     * here.
     */
    private var cachedMemberTierId: Long? = null

    suspend fun fetchCouponList(filter: SelectedCouponFilter): FailableResult<List<CouponListApiEntity>> {
        val accumulator = ResultAccumulator()
        // fetchAll passes each page's argument as it to FetchCouponListBlock and returns the
        // combined list from all pages.
        val allCoupons = cache.fetchAll { FetchCouponListBlock(this@CouponListRepo, filter).invoke(this, it) }
        // The snapshot is replaced before any filtering, so lookups see the full fetched set.
        coupons.clear()
        coupons.addAll(allCoupons)

        val collectCouponList = with(accumulator) { filterCollectedCoupons(allCoupons, filter).unwrap() }
        // This filter runs after the collected-coupon filter, so the transfer check only receives
        // coupons the member does not already hold.
        val filterTransferredCoupons = with(accumulator) { filterTransferredCoupons(collectCouponList).unwrap() }

        // This is 0 when logged out or when the request fails. With 0, any coupon with a non-empty
        // tier list counts as unqualified unless one tier's id is 0.
        val activeTierId = with(accumulator) { getMemberTierId().unwrap() }
        val memberCollections = with(accumulator) {
            try {
                // On failure the list is empty. For a logged-in member, every coupon that requires
                // collections is then unqualified.
                FailableResult<List<String>>(
                    couponFetcher.fetchMemberCollectionIdsWithErrorCode(ErrorCodeFormatter.PageType.CouponV2),
                    emptyList()
                )
            } catch (ex: Throwable) {
                FailableResult<List<String>>(emptyList(), listOf(ex))
            }.unwrap()
        }

        val deferredList = ArrayList<Deferred<CouponListApiEntity>>()
        filterTransferredCoupons.forEach { item ->
            val couponId = item.couponId ?: return@forEach
            val couponType = item.couponType ?: return@forEach

            // Only FirstDownload coupons are checked against the preferences. Other act types
            // always continue.
            if (item.actType == CouponActType.FirstDownload && isFirstDownloadHidden(item)) {
                return@forEach
            }

            val requiredTiers = item.memberTierList ?: emptyList()
            // Each coupon gets its own deferred, so the availability requests run concurrently.
            // awaitAll returns the results in this loop's order.
            deferredList.add(ioScope.async {
                val availability = with(accumulator) { checkCouponCollectable(couponId, couponType).unwrap() }
                CouponListApiEntity(
                    coupon = item,
                    isMemberQualified = run {
                        // A logged-out user is treated as qualified, so tier rules only apply with
                        // a session.
                        if (!AccountGate.hasLoginSession()) return@run true
                        // For example, tiers with ids 3 and 5 and an active tier of 5 give true.
                        // An active tier of 0 gives false, and an empty tier list always gives
                        // true.
                        requiredTiers.isEmpty() || requiredTiers.any { it.id == activeTierId }
                    },
                    isAvailable = availability,
                    isMemberCollectionQualified = run {
                        if (!AccountGate.hasLoginSession()) return@run true
                        val neededCollections = item.memberCollectionIdList.orEmpty()
                        // Owning any one required collection is enough, and ids are compared
                        // case-insensitively, so an owned "ABC" matches a required "abc".
                        neededCollections.isEmpty() || memberCollections.any { owned ->
                            neededCollections.any { required -> owned.equals(required, ignoreCase = true) }
                        }
                    }
                )
            })
        }
        val allItems = deferredList.awaitAll()
        // Order: sort below 100, available and qualified, available but restricted, not available
        val unqualifiedItems = arrayListOf<CouponListApiEntity>()
        val availableItems = arrayListOf<CouponListApiEntity>()
        val reachedLimitItems = arrayListOf<CouponListApiEntity>()
        val notAvailableItems = arrayListOf<CouponListApiEntity>()
        // Each bucket keeps input order. Checks run top to bottom: a coupon with sort 50 that is
        // unavailable still goes first, and an unavailable coupon that is also unqualified goes to
        // notAvailableItems.
        allItems.forEach {
            val sort = it.coupon.sort
            if (sort != null && sort < 100) {
                unqualifiedItems.add(it)
            } else if (!it.isAvailable) {
                notAvailableItems.add(it)
            } else if (!it.isMemberQualified || !it.isMemberCollectionQualified) {
                reachedLimitItems.add(it)
            } else {
                availableItems.add(it)
            }
        }
        val resultItems = arrayListOf<CouponListApiEntity>()
        resultItems.addAll(unqualifiedItems)
        resultItems.addAll(availableItems)
        resultItems.addAll(reachedLimitItems)
        resultItems.addAll(notAvailableItems)

        // couponItems is only replaced after all the awaits, so findCouponItemById returns the
        // previous result until this point.
        this.couponItems.clear()
        this.couponItems.addAll(resultItems)
        return FailableResult(resultItems, accumulator.errorList)
    }

    /**
     * Returns null before the first fetchCouponList or when the id was not fetched.
     */
    fun findCouponById(couponId: Long): Coupon? = coupons.firstOrNull { it.couponId == couponId }

    fun findCouponItemById(couponId: Long): CouponListApiEntity? = couponItems.firstOrNull { it.coupon.couponId == couponId }

    /**
     * Whether the first-download coupon is drawn automatically after login (LoginResultHandler sets
     * the flag); a pending first-download collect is then left to that draw.
     */
    val isAutoCollectEnable: Boolean
        get() = couponPrefs.prefs.getBoolean("com.cytero.is.firstdownload.can.auto.draw", false)

    /**
     * Clears the auto-draw flag (committed at once, as CouponProductPresenter does), so only one
     * pending collect is skipped.
     */
    fun cancelAutoCollect() {
        couponPrefs.prefs.edit()
            .putBoolean("com.cytero.is.firstdownload.can.auto.draw", false)
            .commit()
    }

    /**
     * A failed check becomes false plus an error, which puts the coupon in the not-available
     * bucket.
     */
    private suspend fun checkCouponCollectable(couponId: Long, couponType: CouponType): FailableResult<Boolean> {
        return try {
            val result = tryThrowError(dispatchers.handler005) { CouponAvailabilityBlock(this, couponId, couponType).invoke() }
            FailableResult(result, emptyList())
        } catch (ex: Throwable) {
            FailableResult(false, listOf(ex))
        }
    }

    private fun isFirstDownloadHidden(item: Coupon): Boolean {
        val couponType = item.couponType
        val prefs = couponPrefs.prefs
        // The show flag defaults to true. Once it is false, every first-download coupon is hidden
        // whatever its type.
        if (!prefs.getBoolean("com.is.show.firstdownload", true)) {
            return true
        }
        // Store coupons and all other types use separate picked keys. A pick of one kind hides
        // only coupons of that kind.
        if (couponType == CouponType.Store && prefs.getBoolean("com.coupon.is.firstdownload.picked", false)) {
            return true
        }
        if (couponType != CouponType.Store && prefs.getBoolean("com.cytero.is.firstdownload.picked", false)) {
            return true
        }
        return false
    }

    suspend fun filterCollectedCoupons(coupons: List<Coupon>, filter: SelectedCouponFilter): FailableResult<List<Coupon>> {
        // Logged out gives null and a failure gives null plus an error. In both cases the filter
        // below keeps every coupon.
        val memberCouponsResult = try {
            val memberCoupons: List<MemberCoupon>? = if (AccountGate.hasLoginSession()) {
                cache.fetchAll { FetchMemberCouponListBlock(this@CouponListRepo, filter).invoke(this, it) }
            } else {
                null
            }
            FailableResult<List<MemberCoupon>?>(data = memberCoupons, errors = emptyList())
        } catch (ex: Throwable) {
            FailableResult<List<MemberCoupon>?>(data = null, errors = listOf(ex))
        }

        // Coupons are matched by couponId. A coupon stays only if no member coupon has the same
        // id.
        val filteredList = coupons.filter { coupon ->
            memberCouponsResult.data?.none { it.couponId == coupon.couponId } ?: true
        }
        return FailableResult(filteredList, memberCouponsResult.errors)
    }

    suspend fun filterTransferredCoupons(coupons: List<Coupon>): FailableResult<List<Coupon>> {
        val couponTransferResult = try {
            // Without a session no request is made and nothing is removed.
            val transferredIds: List<Long> = if (!AccountGate.hasLoginSession()) {
                emptyList()
            } else {
                tryThrowError(dispatchers.handler007) { FetchTransferredCouponListBlock(this, coupons).invoke() }
            }
            FailableResult<List<Long>>(transferredIds, emptyList())
        } catch (ex: Throwable) {
            // On failure the empty list keeps all coupons, and the error goes back to the caller.
            FailableResult<List<Long>>(emptyList(), listOf(ex))
        }
        val filteredCoupons = coupons.filter { coupon ->
            couponTransferResult.data.none { it == coupon.couponId }
        }
        return FailableResult(filteredCoupons, couponTransferResult.errors)
    }

    suspend fun fetchSingleMemberCoupon(couponId: Long, couponType: CouponType): MemberCoupon? {
        // The request is narrowed to this single couponId. Only the first entry of data.list is
        // used, and the result is null when data or the list is empty.
        val response = cyteroApi.getMemberCouponList(
            ConfigManager.getShopId(),
            CouponService.SUPPORT_VERSION,
            0,
            1,
            couponType,
            0L,
            CouponChannel.All,
            0L,
            CouponSort.UsingCloseToFar,
            listOf(couponId)
        )
        return response.data?.list?.firstOrNull()
    }

    suspend fun generalCollectCoupon(couponId: Long): CollectingCouponApiEntity {
        // If the coupon is not in the snapshot, item is null. The regular endpoint is then called
        // with an empty type string, and the returned couponId is 0.
        val item = findCouponById(couponId)
        val isFirstDownload = item?.actType == CouponActType.FirstDownload
        val typeValue = item?.couponType

        var slaveId: Long? = null
        val status = if (!isFirstDownload) {
            // Regular coupon
            val guid = guidStore.getStringPreference("com.torlanix.app.guid")
            val response = cyteroApi.setMemberCyteRoByCyteRoId(
                couponId, guid, ConfigManager.getShopId(), typeValue?.toLegacyCouponTypeString() ?: ""
            )
            slaveId = response.memberCouponSetupItem?.cyteRoSlaveId
            // Any return code other than API0001, including an unknown one, becomes a plain
            // message.
            if (ApiReturnCode.from(response.returnCode) != ApiReturnCode.API0001) {
                CollectingCouponStatus.MessageStatus(response.message ?: "")
            } else {
                CollectingCouponStatus.CouponDetailStatus(
                    response.message ?: "",
                    typeValue,
                    couponId,
                    slaveId ?: 0L,
                    response.memberCouponSetupItem?.usingStartDateTime?.timeLong ?: 0L
                )
            }
        } else {
            // First-download coupon
            val guid = guidStore.getStringPreference("com.torlanix.app.guid")
            // This endpoint returns no slave id, so couponSlaveId stays 0 on the first-download
            // path.
            val response = cyteroApi.setMemberFirstDownloadCyteRoByCyteRoId(couponId, guid)
            val message = response.Message ?: ""
            when (ApiReturnCode.from(response.ReturnCode)) {
                ApiReturnCode.API0001 -> {
                    // The pick is recorded only on success, so isFirstDownloadHidden can hide this
                    // coupon on the next fetchCouponList.
                    couponPrefs.markFirstDownloadPicked()
                    CollectingCouponStatus.CouponDetailStatus(message, typeValue, couponId, 0L, 0L)
                }

                ApiReturnCode.API0002 -> CollectingCouponStatus.MessageStatus(message)
                // API0003 returns the earlier download and validity times instead of a new coupon.
                // Missing times become 0.
                ApiReturnCode.API0003 -> CollectingCouponStatus.CollectedStatus(
                    response.Data?.FirstDownloadDateTime?.timeLong ?: 0L,
                    response.Data?.StartDateTime?.timeLong ?: 0L,
                    response.Data?.EndDateTime?.timeLong ?: 0L
                )

                ApiReturnCode.API2001 -> CollectingCouponStatus.UsingStatus(
                    response.Data?.FirstDownloadDateTime?.timeLong ?: 0L,
                    response.Data?.TakenDateTime?.timeLong ?: 0L
                )

                else -> CollectingCouponStatus.MessageStatus(message)
            }
        }

        val beginDate: Long
        val endDate: Long
        // A Relative coupon's dates are only known once the member holds it, so it makes an extra
        // request. It falls back to 0 when the member coupon or its dates are missing.
        if (item?.durationType == CouponDurationType.Relative && typeValue != null) {
            val memberCoupon = fetchSingleMemberCoupon(couponId, typeValue)
            beginDate = memberCoupon?.usingStartDateTime?.timeLong ?: 0L
            endDate = memberCoupon?.usingEndDateTime?.timeLong ?: 0L
        } else {
            // Fixed-duration coupons use the list coupon's own dates, or 0 when the coupon was not
            // found.
            beginDate = item?.usingStartDateTime?.timeLong ?: 0L
            endDate = item?.usingEndDateTime?.timeLong ?: 0L
        }
        return CollectingCouponApiEntity(
            status = status,
            couponId = item?.couponId ?: 0L,
            couponSlaveId = slaveId ?: 0L,
            usingStartDateTime = beginDate,
            usingEndDateTime = endDate
        )
    }

    suspend fun getMemberTierId(): FailableResult<Long> {
        val cached = cachedMemberTierId
        // The cache is read before the session check, so a cached id is returned even when there
        // is no session.
        if (cached != null) {
            return FailableResult(cached, emptyList())
        }
        if (!AccountGate.hasLoginSession()) {
            // A logged-out 0 is returned without an error and is not cached, so the first call
            // after login makes the request.
            return FailableResult(0L, emptyList())
        }
        val result = try {
            val id = tryThrowError(dispatchers.apiServerHandler) {
                crmApi.getWebApiService().getCrmMemberTier(appConfig.getShopId())
                    .unwrapBody().Data?.MemberCardId?.toLong() ?: 0L
            }
            FailableResult(id, emptyList())
        } catch (e: Throwable) {
            FailableResult(0L, listOf(e))
        }
        // A fetched id is cached, and later calls return that value without a request. The 0
        // fallback after a failure is not cached, so the next call requests again.
        if (result.errors.isEmpty()) cachedMemberTierId = result.data
        return result
    }
}
