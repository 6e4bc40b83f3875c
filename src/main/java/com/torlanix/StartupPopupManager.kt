/*
 * Holds a shared, type-ordered popup queue and the payloads for those popups, and turns the next
 * queued type into a value posted on one of the observable events. Callers add types with enqueue
 * and set payload fields, then flip readiness flags and call dispatchNext. dispatchNext shows
 * nothing until every flag is set and no popup is showing. It then takes the lowest-order type,
 * marks a popup as showing and emits it. onDialogDismissed must be called after each popup closes,
 * since it clears the showing flag and triggers the next dispatch.
 */
package com.torlanix

import androidx.compose.runtime.internal.StabilityInferred
import app.livedata.refreshIfObserved
import app.livedata2.ObservableValue
import app.shophome.CouponEvent
import app.startup3.ShowAd
import app.startup3.ShowAnnouncement
import app.startup3.ShowEmployeeReferralCodeBindingPopup
import app.startup3.ShowForceLogout
import app.startup3.WidgetActionDialog
import com.torlanix.callenix.CalleNixWrapper
import com.torlanix.utils.WelcomeWidgetAction
import app.referral.RefereeInsertWrapper
import java.util.PriorityQueue

/**
 * Queues startup popups and posts them one at a time, lowest order first,
 * once every readiness flag is set and no other popup is showing.
 */
@StabilityInferred(parameters = 0)
internal class StartupPopupManager {
    /**
     * The trailing numbers match each PopupType order; Unit-typed events carry no payload and are
     * emitted through refreshIfObserved rather than postValue.
     */
    val appDisableEvent by lazy { ObservableValue<Unit>(Unit) } // 1
    val announcementEvent by lazy { ObservableValue<ShowAnnouncement>() } // 2
    val forceLogoutEvent by lazy { ObservableValue<ShowForceLogout>() } // 3
    val forceLoginEvent by lazy { ObservableValue<Unit>(Unit) } // 4
    val notificationPermissionEvent by lazy { ObservableValue<Unit>(Unit) } // 5
    val couponEvent by lazy { ObservableValue<CouponEvent>() } // 6
    val employeeReferralEvent by lazy { ObservableValue<ShowEmployeeReferralCodeBindingPopup>() } // 7
    val adEvent by lazy { ObservableValue<ShowAd>() } // 8
    val screenshotDetectEvent by lazy { ObservableValue<Unit>(Unit) } // 9
    val barcodeDialogEvent by lazy { ObservableValue<WidgetActionDialog>() } // 10

    companion object {
        /**
         * The queue lives in the companion, so every instance shares it. Ordering is ascending by
         * order, so Coupon(6) enqueued after Ad(8) is still removed first.
         */
        private val popupQueue: PriorityQueue<PopupType> = PriorityQueue(PopupType.entries.size) { a, b -> a.order.compareTo(b.order) }
        fun enqueue(type: PopupType) {
            // The contains check keeps at most one entry per type, so the queue never exceeds ten
            // entries and a repeated enqueue is ignored.
            if (!popupQueue.contains(type)) popupQueue.add(type)
        }

        /**
         * These payloads are read only when their type is dispatched; if one is still null then,
         * that popup is dropped rather than delayed.
         */
        var employeeReferralCode: RefereeInsertWrapper? = null

        var announcementMessage: String? = null
        var announcementId: Int? = null

        var forceLogoutMessage: String? = null

        var calleNix: CalleNixWrapper? = null

        var coupon: CouponEvent? = null

        var barcodeDialogData: WelcomeWidgetAction? = null
    }

    var appConfigReady = false
    var userInfoReady = false
    var networkReady = false
    var permissionChecked = false
    var adLoaded = false
    var settingsReady = false
    var sessionReady = false
    var storeReady = false
    var memberReady = false
    var dialogShowing = false

    enum class PopupType(val order: Int) {
        AppDisable(1),
        Announcement(2),
        ForceLogout(3),
        ForceLogin(4),
        NotificationPermission(5),
        Coupon(6),
        EmployeeReferralCode(7),
        Ad(8),
        ScreenshotDetect(9),
        /**
         * Int.MAX_VALUE makes BarcodeDialog sort after every other type.
         */
        BarcodeDialog(Int.MAX_VALUE),
    }

    /**
     * Stores the referee binding result read by the EmployeeReferralCode popup at dispatch time.
     */
    fun updateEmployeeReferralCode(status: RefereeInsertWrapper) {
        employeeReferralCode = status
    }

    fun dispatchNext() {
        // Flags are plain vars, so setting the last one does not dispatch by itself; dispatchNext
        // must be called again once all nine are true.
        if (!appConfigReady || !userInfoReady || !networkReady || !permissionChecked || !settingsReady || !sessionReady || !storeReady || !adLoaded || !memberReady) {
            return
        }
        // This check keeps the display to one popup at a time; later types wait in the queue until
        // onDialogDismissed runs.
        if (popupQueue.isEmpty() || dialogShowing) return
        val nextPopup = popupQueue.remove()
        dialogShowing = true
        when (nextPopup) {
            PopupType.AppDisable -> appDisableEvent.refreshIfObserved()
            PopupType.Announcement -> {
                // A missing payload clears the showing flag and moves straight on. For example, if
                // Announcement has an id but no message, it is removed without being re-queued,
                // and ForceLogout, if queued, is dispatched next.
                val id = announcementId ?: return onDialogDismissed()
                val message = announcementMessage ?: return onDialogDismissed()
                announcementEvent.postValue(ShowAnnouncement(id, message))
            }
            PopupType.ForceLogout -> {
                val logoutMessage = forceLogoutMessage ?: return onDialogDismissed()
                forceLogoutEvent.postValue(ShowForceLogout(logoutMessage))
            }
            PopupType.ForceLogin -> forceLoginEvent.refreshIfObserved()
            PopupType.Coupon -> {
                val coupon = coupon ?: return onDialogDismissed()
                couponEvent.postValue(coupon)
            }
            PopupType.EmployeeReferralCode -> {
                val couponEventWrapper = employeeReferralCode ?: return onDialogDismissed()
                employeeReferralEvent.postValue(ShowEmployeeReferralCodeBindingPopup(couponEventWrapper))
            }
            PopupType.Ad -> {
                val calleNix = calleNix ?: return onDialogDismissed()
                adEvent.postValue(ShowAd(calleNix))
            }
            PopupType.NotificationPermission -> notificationPermissionEvent.refreshIfObserved()
            PopupType.ScreenshotDetect -> screenshotDetectEvent.refreshIfObserved()
            PopupType.BarcodeDialog -> {
                val barcodeDialogData = barcodeDialogData ?: return onDialogDismissed()
                barcodeDialogEvent.postValue(WidgetActionDialog(barcodeDialogData))
            }
        }
    }

    /**
     * Each skipped popup adds one nested dispatchNext call; the ten-entry queue bounds that depth.
     */
    fun onDialogDismissed() {
        dialogShowing = false
        dispatchNext()
    }
}
