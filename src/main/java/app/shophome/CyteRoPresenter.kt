/*
 * Decides which coupon dialog, if any, to show and reports the choice to the listener as a
 * CouponEvent. The coupon lists and the two checked flags are fields read when
 * checkFirstDownloadDialog runs. That method tries the first-download candidates in a fixed order:
 * the v1 CyteRo detail, then the v1 coupon, then the v2 web request. When none applies,
 * dispatchDrawOutResult picks the first special coupon not yet recorded in preferences, or sends
 * NoCoupon.
 */
package app.shophome

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import app.config2.ContentType
import app.coupon4.CouponHelper
import app.location.AccountGate
import app.modules.ModuleRegistry
import app.rx.CompositeDisposableHelper
import app.rx.ResultObserver
import app.startup3.MigrationPreferences
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGet
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGetPresentType
import coupon4.CouponCheckData
import java.util.Locale

internal class CyteRoPresenter(
    private val preferenceHelper: CyteRoPreferences,
    private val listener: CouponListener?
) {
    interface CouponListener {
        fun accept(event: CouponEvent)
    }

    var cyteRoDetails: List<CyteRoDetail>? = null
    var v1Coupons: List<CouponCheckData>? = null
    /**
     * Until this is set, checkFirstDownloadDialog returns without an event while the CyteRo
     * content type is enabled. memberChecked gates the same way when AppConfig.isMemberFlagOn.
     */
    @JvmField var cyteRoChecked = false
    @JvmField var memberChecked = false
    private val disposables = CompositeDisposableHelper()
    /**
     * Source of the v2 first-download request; its subscription is held in disposables.
     */
    private val couponRepository = StabilityMarker()

    /**
     * Ids returned by loadPromotion, compared as Id.toString(), count as already shown. If every
     * detail is recorded, or no unrecorded detail has a special type, NoCoupon is sent. Example:
     * with ids 1 and 2, where only 1 is recorded and 2 has type "drawout", CyteRoDrawOut is sent
     * for 2.
     */
    private fun dispatchDrawOutResult() {
        val cyteRoDetails = this.cyteRoDetails

        if (!cyteRoDetails.isNullOrEmpty()) {
            // 優惠券出示 全部出示過
            val cyteRoIdMap = preferenceHelper.loadPromotion()?.let {
                CyteRoPreferences.toIdMap(
                    it
                )
            }
            val noMorePromotions = cyteRoDetails
                .all { cyteRoDetail ->
                    cyteRoIdMap?.containsKey(cyteRoDetail.Id.toString()) == true
                }
            if (!noMorePromotions) {
                val cyteRoIdMap = preferenceHelper.loadPromotion()?.let {
                    CyteRoPreferences.toIdMap(
                        it
                    )
                }
                val couponDetails = cyteRoDetails.indexOfFirst {
                    val hasShowedBefore =
                        cyteRoIdMap?.containsKey(it.Id.toString()) == true
                    return@indexOfFirst !hasShowedBefore && CouponUtils.isSpecialCouponType(it.TypeDef)
                }.let {
                    if (it < 0) {
                        null
                    } else {
                        cyteRoDetails[it]
                    }
                }
                // 出示
                if (couponDetails != null && cyteRoDetails.isNotEmpty()) {
                    listener?.accept(CouponEvent.CyteRoDrawOut(couponDetails))
                    return
                }
            }
        }
        listener?.accept(CouponEvent.NoCoupon)
    }

    @VisibleForTesting
    fun checkFirstDownloadDialog() {
        // Waits for the CyteRo check while the CyteRo module is enabled; when it is disabled this
        // coupon is not checked
        if (!cyteRoChecked &&
            ConfigManager.isContentTypeEnabled(ContentType.CyteRo)
        ) {
            return
        }

        if (!memberChecked && AppConfig.isMemberFlagOn) {
            return
        }

        val prefs: SharedPreferences = preferenceHelper.prefs

        // 首次下載券 v1 webapi detail check
        val firstDownload = cyteRoDetails?.find { it.TypeDef.lowercase(Locale.getDefault()) == "firstdownload" }
        // The v1 CyteRo path runs only when a "firstdownload" detail exists and neither its shown
        // flag nor its picked flag is set in prefs.
        if (firstDownload != null &&
            prefs.getBoolean("com.cytero.is.firstdownload.dialog.showed", false).not() &&
            prefs.getBoolean("com.cytero.is.firstdownload.picked", false).not()
        ) {
            val now: Long = MigrationPreferences.getInstance().appRegisterTime
            val startTime: Long = firstDownload.StartDateTime.getTimeLong()
            val endTime: Long = firstDownload.EndDateTime.getTimeLong()
            // The window is inclusive and is tested against the app's registration time, not the
            // current clock. With start 100 and end 200, a registration time of 150 sends the
            // event, while 201 falls through to the v1 coupon check.
            if (now >= startTime && now <= endTime) {
                // The event carries the first matching detail and the number of details with that
                // type.
                listener?.accept(
                    CouponEvent.FirstDownloadV1CyteRo(
                        detail = cyteRoDetails?.find { it.TypeDef.lowercase(Locale.getDefault()) == "firstdownload" },
                        couponNumber = cyteRoDetails?.count { it.TypeDef.lowercase(Locale.getDefault()) == "firstdownload" } ?: 0
                    )
                )

                return
            }
        }

        // 首次下載券 v1 coupon
        ModuleRegistry.couponService
        val firstDownloadItem = CouponHelper.findAppFirstDownloadItem(v1Coupons)
        // Applies the same rule to the v1 coupon list, using that list's own preference keys and
        // CouponHelper's period check.
        if (firstDownloadItem != null &&
            !prefs.getBoolean("com.coupon.is.firstdownload.dialog.showed", false) &&
            !prefs.getBoolean("com.coupon.is.firstdownload.picked", false) &&
            CouponHelper.isWithinPeriod(firstDownloadItem.startDate, firstDownloadItem.endDate)
        ) {
            ModuleRegistry.couponService
            listener?.accept(
                CouponEvent.FirstDownloadV1Coupon(
                    CouponHelper.findAppFirstDownloadItem(v1Coupons)
                )
            )
            return
        }

        // 首次下載券 v2 webapi
        val firstDownloadRequested = !AccountGate.hasLoginSession() &&
            !prefs.getBoolean("com.cytero.is.firstdownload.v2.dialog.showed", false)

        // The v2 request is made only with no login session and while its shown flag is unset. The
        // method then returns at once, and the event comes later from the observer.
        if (firstDownloadRequested) {
            disposables.add(
                couponRepository
                    .getShopMemberPresent(
                        ConfigManager.getShopId(),
                        MemberPresentGetPresentType.FirstDownload.value
                    )
                    .subscribeWith(object : ResultObserver<Any>() {
                        override fun onNext(o: Any) {
                            val response = o as MemberPresentGet
                            // Only API0001 with non-null data selects the v2 coupon. Any other
                            // code, and any error, falls back to the draw-out choice, so the
                            // listener still gets an event.
                            if (response.returnCode == MemberPresentGet.ReturnCode.API0001 &&
                                response.data != null
                            ) {
                                listener?.accept(CouponEvent.FirstDownloadV2Coupon)
                                return
                            }
                            dispatchDrawOutResult()
                        }

                        override fun onError(error: Throwable) {
                            dispatchDrawOutResult()
                        }
                    })
            )

            return
        }

        dispatchDrawOutResult()
    }
}
