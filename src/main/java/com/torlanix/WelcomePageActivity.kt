/*
 * Shows the welcome screen and starts the app's first data load. onCreate sets up the monitor, the
 * view model, a one-time update check and a secure-state check. onResume redraws the themed layout
 * and re-attaches the view model observers. loadPage either starts the fetch or falls back to
 * showOfflinePage, which swaps in an offline layout with reconnect and member barcode actions and
 * one reusable blocking dialog.
 */
package com.torlanix

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.actions.QuasaTraAppHolder
import app.image.ActivityUtils
import app.image.ConnectionChecker
import app.location.AdultCensorSettings
import app.monitor2.WelcomePageMonitor
import app.navi.header.SingletonHolder
import app.startup3.AppUpdateListener
import app.startup3.OfflineDialogOkListener
import app.startup3.DialogPresenter
import startup.DisabledBackPressedCallback
import app.startup3.HandleWelcomeIntent
import app.startup3.OfflineDialogHolder
import app.startup3.WelcomeDialogInvoker
import app.startup3.WelcomeObserver
import app.startup3.WelcomeResultObserver
import app.startup3.WelcomeShowContentCallback
import app.startup3.WelcomeStartCallback
import app.security.RootDetector
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import dynamiclink.DynamicLinkParser
import welcomepage.WelcomePageViewModel
import welcomepage.WelcomePageViewModelFactory

class WelcomePageActivity : NyActionBarActivity() {
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the activity.
     */
    val mainHandler = Handler()
    val eventBus: RootDetector = RootDetector(this)
    val reconnectRunnable = androidx.room.d_2(this, 2)

    /**
     * Both stay null until showOfflinePage first runs, and the dialog holder is then kept for
     * reuse.
     */
    var offlineView: WelcomeOfflineView? = null
    var offlineDialog: OfflineDialogHolder? = null

    /**
     * Both are set in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WelcomePageViewModel
    lateinit var lifecycleHelper: WelcomePageMonitor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper = WelcomePageMonitor(this, lifecycleScope).apply { start() }
        ActivityUtils.addOnBackPressedCallback(this, DisabledBackPressedCallback())

        this.viewModel = ViewModelProvider(
            this, WelcomePageViewModelFactory(this)
        )[WelcomePageViewModel::class.java]

        // isUpdateCheckPending lives in the companion object, so the update listener is registered
        // only by the first welcome activity created in the process, and later instances skip it.
        if (isUpdateCheckPending) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener(AppUpdateListener(this))
            isUpdateCheckPending = false
        }

        // Ensures the tracker instance exists
        AnalyticsTracker.getInstance()
        // Here the secure-state check receives the launch intent; onResume repeats the check with
        // a dialog callback.
        eventBus.checkSecureState(HandleWelcomeIntent(intent))

        networkReceiverEnabled = false
    }

    override fun onDestroy() {
        // Any pending post of reconnectRunnable is removed, so it cannot run after the activity is
        // destroyed.
        this.mainHandler.removeCallbacks(this.reconnectRunnable)
        super.onDestroy()
    }

    fun showOfflinePage(error: DisplayCodeException?) {
        // Stops the monitor's job, if there is one, before the content view is replaced.
        lifecycleHelper.job?.cancel()
        setContentView(R.layout.welcome_page_offline)
        val offlineView = this.findViewById<WelcomeOfflineView>(R.id.offline_view)!!
        this.offlineView = offlineView
        offlineView.setOnClickReconnectListener(WelcomeShowContentCallback(this))
        offlineView.setOnClickMemberBarCodeListener(WelcomeStartCallback(this))

        // With an error, the layout shows the maintenance image and a message carrying the error
        // code; with null, which loadPage passes when offline, the layout's own texts stay.
        if (error != null) {
            val image = offlineView.findViewById<ImageView>(R.id.offline_image)!!
            val notConnect = offlineView.findViewById<TextView>(R.id.welcome_not_connect)!!
            val checkWifi = offlineView.findViewById<TextView>(R.id.welcome_check_wifi)!!
            image.setImageResource(R.drawable.error_maintain)
            notConnect.text = offlineView.context.getString(R.string.welcome_error_page_data_error)
            checkWifi.text = offlineView.context.getString(
                R.string.welcome_error_page_data_error_error_code, error.code
            )
        }

        var offlineDialog = offlineDialog
        if (offlineDialog == null) {
            // The dialog is built once here and reused by later calls
            val d = OfflineDialogOkListener(this)
            offlineDialog = OfflineDialogHolder()
            offlineDialog.dialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.offline_network_disable_msg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), d)
                .create()
            this.offlineDialog = offlineDialog
        }
        // Showing the dialog only when it is not already visible keeps repeated calls from
        // reopening the same non-cancelable dialog.
        if (!offlineDialog.dialog.isShowing) {
            offlineDialog.dialog.show()
        }
    }

    fun loadPage() {
        if (AppConfig.isHeaderPreloadEnabled()) {
            // Ensures the singleton instance exists
            SingletonHolder.instance
        }
        // loadedNetwork is set only after fetchDataAsync is started, so a missing connection falls
        // through to the offline page with no error code.
        var loadedNetwork = false
        if (ConnectionChecker.isConnected(this)) {
            val vm = viewModel
            vm.fetchDataAsync(
                DialogPresenter(this),
                AdultCensorSettings.instance,
                DynamicLinkParser(),
                intent,
                QuasaTraAppHolder.getApp()
            )
            loadedNetwork = true
        }
        if (!loadedNetwork) {
            showOfflinePage(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // The layout is set again on every resume, which replaces any offline layout shown
        // earlier.
        setContentView(R.layout.welcome_page)
        val root = findViewById<View>(R.id.welcome_root)!!
        val themeColorManager = ThemeColorManager.getInstance()
        val themeColors = ThemeColors.getDefaultColor()
        val color = AppConfig.themeColor
        root.setBackgroundColor(themeColorManager.resolveColorWithDefault(
            themeColors, ThemeColorKey.mainThemeColor.name, color
        ))

        // Observers owned by this activity are removed before being added again, so each resume
        // leaves one observer per stream instead of stacking duplicates.
        viewModel.refresh.removeObservers(this)
        viewModel.state.removeObservers(this)
        viewModel.refresh.observe(this, WelcomeObserver(this))
        viewModel.state.observe(this, WelcomeResultObserver(this))
        eventBus.checkSecureState(WelcomeDialogInvoker(this))
    }

    companion object {
        @JvmField
        var isUpdateCheckPending = true
    }
}
