package com.torlanix

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import app.announcement.AnnouncementUpdater
import app.image.ApkDownloader
import app.location.PermissionHelper
import app.order2.NotifyTargetType
import app.rx.ResultObserver
import app.startup3.ActionControllerDismissListener
import app.startup3.AnnouncementDialogHandler
import app.startup3.AnnouncementListMapper
import app.startup3.AnnouncementLogoutCombiner
import app.startup3.AppMainSettingsSubscriber
import app.startup3.BlurNotifyDialogHandler
import app.startup3.BottomNavigationHelper
import app.startup3.CalleNixMapper
import app.startup3.CalleNixShower
import app.startup3.CyteRoDialogShower
import app.startup3.DialogCancelFinisher
import app.startup3.ForceLogoutDialogHandler
import app.startup3.ForceLogoutVersionMapper
import app.startup3.FunctionBiFunctionAdapter
import app.startup3.MarketRedirectClickListener
import app.startup3.AppUpdateClickListener
import app.startup3.NotifyMessageHandler
import app.startup3.PostNotificationPrompter
import app.startup3.RefereeBindingResultHandler
import app.startup3.RouteUriAction
import app.startup3.ScreenshotPromptShower
import app.startup3.ShopClosedDialogHandler
import app.startup3.ShowNotifyMessageAction
import app.startup3.ViewIntentAction
import app.startup3.VipSettingsDataMapper
import app.startup3.WidgetActionHandler
import app.torvilin.ResponseWrapper
import app.torvilin.mapErrorCallbacks
import app.torvilin.toResponseFlowable
import app.wallet.ActivityHelperObserver
import app.wallet.WalletLauncher
import appmain.AppMainSettings
import com.tbruyelle.rxpermissions2.RxPermissions
import com.torlanix.activity.RetrofitActivity
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.callenix.CalleNix
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.data.model.notify.NotifyProfileOutputData
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.utils.WelcomeWidgetAction
import firebase.DynamicLinkOpener
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * The main screen: shop home in the content frame with the bottom navigation, opened by
 * WelcomePageActivity once start-up data is ready. It routes the link or push message it was
 * started with, then shows the start-up popups (announcements, notification permission, coupon,
 * employee referral, ad, screenshot detection, widget barcode) one at a time through
 * [actionController].
 */
class MainActivity : RetrofitActivity(), PopupDismissListener {

    /**
     * Queues the start-up popups and releases the next one when the previous is dismissed.
     */
    internal val actionController = StartupPopupManager()

    val prefs: MainPreferences by lazy { MainPreferences(this) }

    val permissionHelper: PermissionHelper by lazy { PermissionHelper(RxPermissions(this)) }

    /**
     * Carries out the confirm of the forced-logout dialog.
     */
    val announcementUpdater: AnnouncementUpdater by lazy { AnnouncementUpdater(this) }

    /**
     * Opens wallet pages (the membership card's stored value). The helper is made with the
     * screen, so it builds the launcher when the screen is created, as the other wallet screens do.
     */
    private val walletHelper = ActivityHelperObserver(this)
    val walletNavigator: WalletLauncher by lazy { walletHelper.walletNavigator }

    /**
     * The shop-closed dialog is built on this context.
     */
    val sessionLazy: Lazy<MainActivity> = lazy { this }

    /**
     * The popup ad on screen, kept so a second ad is not queued over it.
     */
    var calleNix: CalleNix? = null

    /** Set once the notification prompt ran in this activity. */
    var notificationPermissionRequested = false

    /** Set once the screenshot-detect prompt ran in this activity. */
    var hasLoaded = false

    /** Stored flag: the screenshot-detect permission step was done. */
    var hasRequestedScreenshotPermission = false

    /** While true a permission rationale does not ask again. */
    var suppressPermissionRequest = false

    var adultCensorShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The drawer screens' toolbar: its menu icon opens the side menu (openNavigationPage).
        setSupportActionBar(findViewById(R.id.activity_main_toolbar))

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, ShopMainFragmentV2())
                .commit()
        }
        supportFragmentManager.addOnBackStackChangedListener {
            BottomNavigationHelper.updateBottomNavigationVisibility(this, false)
            BottomNavigationHelper.syncBottomNavigation(this)
        }

        observeStartupPopups()
        queueWidgetAction(intent)
        routeIntent(intent)
        runStartupPopups()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        queueWidgetAction(intent)
        routeIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        BottomNavigationHelper.updateBottomNavigationVisibility(this, false)
        BottomNavigationHelper.syncBottomNavigation(this)
    }

    /**
     * Each popup type has its own handler; a handler ends by telling [actionController] that its
     * dialog was dismissed, which releases the next one.
     */
    private fun observeStartupPopups() {
        val controller = actionController
        controller.appDisableEvent.observe(this, Observer { ShopClosedDialogHandler(this).invoke(it) })
        controller.announcementEvent.observe(this, Observer { AnnouncementDialogHandler(this).invoke(it) })
        controller.forceLogoutEvent.observe(this, Observer { ForceLogoutDialogHandler(this).invoke(it) })
        controller.forceLoginEvent.observe(this, Observer { BlurNotifyDialogHandler(this).invoke(it) })
        controller.notificationPermissionEvent.observe(this, Observer { PostNotificationPrompter(this).invoke(Unit) })
        controller.couponEvent.observe(this, Observer { CyteRoDialogShower(this).invoke(it) })
        controller.employeeReferralEvent.observe(this, Observer { RefereeBindingResultHandler(this).invoke(it) })
        controller.adEvent.observe(this, Observer { CalleNixShower(this).invoke(it) })
        controller.screenshotDetectEvent.observe(this, Observer { ScreenshotPromptShower(this).invoke(Unit) })
        controller.barcodeDialogEvent.observe(this, Observer { WidgetActionHandler(this).invoke(it) })
    }

    /**
     * Starts the checks that decide which popups to queue. The popup ad, the announcements with
     * the forced-logout versions, and the VIP settings are loaded here; their subscribers mark
     * their check done and queue their popup. The other
     * checks were done by WelcomePageActivity before this screen opened.
     */
    fun runStartupPopups() {
        val controller = actionController
        // appConfigReady is set by AppMainSettingsSubscriber once the announcements are loaded.
        controller.userInfoReady = true
        controller.networkReady = true
        controller.sessionReady = true
        controller.memberReady = true
        controller.storeReady = true

        // Android 13+ asks for the notification permission once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !prefs.prefs.getBoolean("com.torlanix.reuqest.post.notification.permission", false) &&
            !permissionHelper.hasPermissions(*PermissionHelper.notificationPermissions)
        ) {
            StartupPopupManager.enqueue(StartupPopupManager.PopupType.NotificationPermission)
        }
        controller.permissionChecked = true

        addDisposable(
            (TorlaNixApiClient.requestSecondary(GetCmsHeaderQuery(ConfigManager.getThemeId()))
                .toResponseFlowable() as Flowable<ResponseWrapper<Any?>>)
                .mapErrorCallbacks()
                .map { CalleNixMapper(it as GetCmsHeaderQuery.Data) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CalleNixSubscriber(this))
        )

        val shopId = ConfigManager.getShopId()
        addDisposable(
            Flowable.zip(
                TorlaNixApiClient.requestSecondary(AppAnnouncementQuery(shopId)).map { AnnouncementListMapper(it) },
                TorlaNixApiClient.requestSecondary(AppForcedLogoutVersionListQuery(shopId)).map { ForceLogoutVersionMapper.instance(it) },
                FunctionBiFunctionAdapter(AnnouncementLogoutCombiner)
            )
                .map { it as AppMainSettings }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AppMainSettingsSubscriber(this))
        )

        val vipSettingsSubscriber = VipSettingsSubscriber(this)
        addDisposable(
            (TorlaNixApiClientV2.getVipMemberDisplaySettings(ConfigManager.getShopId()) as Flowable<Any?>)
                .subscribeWith(object : ResultObserver<Any?>() {
                    // A return code other than API0001 gives null settings, which the
                    // subscriber treats as info security disabled.
                    override fun onNext(result: Any?) {
                        vipSettingsSubscriber.onNext(
                            (result as? VIPMemberDisplaySettings)?.let { VipSettingsDataMapper(it) }
                        )
                    }

                    override fun onError(t: Throwable) {
                        vipSettingsSubscriber.onError(t)
                    }
                })
        )
        controller.dispatchNext()
    }

    /**
     * A widget tap (member barcode, invoice carrier) arrives as the widget action extra; its
     * dialog is shown last, after every other start-up popup.
     */
    private fun queueWidgetAction(intent: Intent?) {
        val name = intent?.getStringExtra("com.torlanix.welcomepageactivity.widget.action") ?: return
        val action = WelcomeWidgetAction.entries.firstOrNull { it.name == name } ?: return
        StartupPopupManager.barcodeDialogData = action
        StartupPopupManager.enqueue(StartupPopupManager.PopupType.BarcodeDialog)
        actionController.dispatchNext()
    }

    /**
     * Opens what the screen was started for: a route passed as instantDestination, a push
     * message (a FullUrl one: its dynamic link), a dynamic link or apps link, or a link in the intent data.
     */
    private fun routeIntent(intent: Intent?) {
        intent ?: return
        val extras = intent.extras
        val owner = NotifyMessageHandler(WeakReference(this))
        val instantDestination = extras?.let { MainActivityArgs.fromBundle(it).instantDestination }
        // A FullUrl push carries a dynamic link (the welcome page's DynamicLinkParser resolves it as one): the app's
        // DynamicLinkOpener resolves it and routes its deep link.
        val fullUrlLink = extras?.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message")
            ?.takeIf { NotifyTargetType.from(it.TargetType) == NotifyTargetType.FullUrl }?.CustomField1
        when {
            instantDestination != null -> instantDestination.navigate(this)
            fullUrlLink != null -> DynamicLinkOpener(fullUrlLink).navigate(this)
            extras?.containsKey("com.torlanix.gcm.notify.message") == true ->
                ShowNotifyMessageAction(extras, owner).invoke()
            extras?.getBoolean("com.torlanix.welcomepageactivity.from.fdl") == true ||
                extras?.getBoolean("com.torlanix.welcomepageactivity.from.appslink") == true ->
                ViewIntentAction(intent, owner).invoke()
            intent.data != null -> RouteUriAction(intent, owner).invoke()
        }
    }

    /**
     * The shop-home coupon dialog was closed: release the next popup.
     */
    override fun onDismiss() {
        actionController.onDialogDismissed()
    }

    /**
     * The preferences that hold the one-time prompt flags of this screen.
     */
    class MainPreferences(context: Context) {
        val prefs: SharedPreferences =
            context.getSharedPreferences("com.torlanix.mainactivity", Context.MODE_PRIVATE)
    }

    /**
     * Maps the push-profile data to its list of push profiles (one switch per notify type).
     */
    class PushProfileMapper : (NotifyProfileOutputData) -> List<NotifyProfile> {
        override fun invoke(data: NotifyProfileOutputData): List<NotifyProfile> =
            data.APPPushProfileList.orEmpty()
    }

    companion object {
        const val DEFAULT_TAG: Int = 0

        /**
         * Records that the screenshot-detect permission step was done, so it is not queued again.
         */
        @JvmStatic
        fun setScreenshotPermissionGranted(activity: MainActivity) {
            activity.hasRequestedScreenshotPermission = true
            activity.prefs.prefs.edit()
                .putBoolean("com.torlanix.reuqest.screenshot.detect.permission", true)
                .apply()
        }

        /**
         * Announcement 101: the app must be updated. OK downloads the APK (non-Google Play
         * builds) or opens the store page and closes the app; cancelling closes the app.
         */
        @JvmStatic
        fun showForceUpdateDialog(
            activity: MainActivity,
            packageName: String,
            nonGooglePlay: Boolean,
            builder: AlertDialog.Builder,
            downloader: ApkDownloader
        ) {
            builder.setPositiveButton(
                R.string.ok,
                MarketRedirectClickListener(nonGooglePlay, downloader, packageName, activity)
            )
                .setOnCancelListener(DialogCancelFinisher(activity))
                .setCancelable(false)
                .show()
        }

        /**
         * Announcement 103: an update is available. OK downloads or updates; cancel goes on with
         * the next popup.
         */
        @JvmStatic
        fun showOptionalUpdateDialog(
            activity: MainActivity,
            packageName: String,
            nonGooglePlay: Boolean,
            builder: AlertDialog.Builder,
            downloader: ApkDownloader
        ) {
            builder.setPositiveButton(
                R.string.ok,
                AppUpdateClickListener(nonGooglePlay, downloader, packageName, activity)
            )
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(ActionControllerDismissListener(activity))
                .show()
        }
    }
}
