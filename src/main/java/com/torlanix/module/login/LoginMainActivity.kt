package com.torlanix.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.barcode.PasswordSettingRepository
import app.config.ConfigImpl
import app.config.LoginComponentHolder
import app.location.FavoriteStore
import app.login.LayoutIds
import app.login.LoginDialogClickListener
import app.login.LoginProgressController
import app.login.LoginRedirectHandler
import app.login.LoginResultHandler
import app.login.LoginTimeTracker
import app.login.LoginToolbarController
import app.login.LoginViewBridge
import app.login.LoginViewModel
import app.login.StringIds
import app.login.ViewIds
import app.login.events.WithInfoConfig
import app.login.store.LoginPreferences
import app.login.viewmodels.PasswordSettingViewModelFactory
import app.login5.AfterLoginHelper
import app.manager.FlagManager
import app.manager.ServerClock
import app.manager.TrackerManager
import app.router3.RoutingIds
import app.rx.CompositeDisposableHelper
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyirouter.NyRouter
import coupon3.RouteCallback
import facebooksdk.FacebookManager
import login.VipDataCallback
import repository.MainRepository

/**
 * Host of the login flow (login main, password, checksum, registration, third-party login): the
 * login fragments are routed into its content frame. Its collaborators come from the login
 * component that LoginModuleProvider builds, and it publishes itself to the login singletons
 * (FlagManager, ServerClock, TrackerManager) while it lives.
 */
class LoginMainActivity : NyBaseActionBarActivity() {

    var toolbar: Toolbar? = null
    var progressBar: ProgressBar? = null

    /** Logo shown in the toolbar; brand or navigation logo, chosen by the login module. */
    var logoRes: Int = 0

    /** Shop id of the login component. */
    var retryCount: Int = 0

    lateinit var mVersionName: String
    lateinit var mMemberHelper: VipDataCallback
    lateinit var mFbComponent: FacebookManager
    lateinit var mLoginPhoneShareprefs: LoginPreferences
    lateinit var mLoginHelper: AfterLoginHelper
    lateinit var routeCallback: RouteCallback
    lateinit var toolbarController: LoginToolbarController
    var favoriteStore: FavoriteStore? = null

    /** Stamped and read by LoginTimeTracker for the login and register timings. */
    var startMillis: Long = 0L
    var endMillis: Long = 0L

    private val disposables = CompositeDisposableHelper()
    private var viewBridge: LoginViewBridge? = null
    private var timeTracker: LoginTimeTracker? = null
    private var progressController: LoginProgressController? = null

    /**
     * Shared with the login fragments, which ask for the same view model with activityViewModels.
     */
    val loginViewModel: Lazy<LoginViewModel> = viewModels {
        PasswordSettingViewModelFactory(
            MainRepository(LoginPreferences(applicationContext)),
            PasswordSettingRepository()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = LoginComponentHolder.loginComponent as ConfigImpl
        mVersionName = component.name
        mMemberHelper = component.priceFormat
        mFbComponent = component.tracker
        logoRes = component.minCount
        retryCount = component.maxCount
        routeCallback = LoginRedirectHandler(component.network, component.style, component.listener)
        mLoginPhoneShareprefs = LoginPreferences(this)
        favoriteStore = FavoriteStore(this)
        mLoginHelper = AfterLoginHelper(this, retryCount, disposables)

        setContentView(LayoutIds.login_main_activity)
        toolbar = findViewById(ViewIds.activity_main_toolbar)
        setSupportActionBar(toolbar)
        progressBar = findViewById(ViewIds.progressbar)

        toolbarController = LoginToolbarController(this)
        toolbarController.enableCustomActionBar()
        toolbarController.setCloseIcon()
        toolbarController.restoreLogo()

        viewBridge = LoginViewBridge(this, this)
        timeTracker = LoginTimeTracker(this)
        progressController = LoginProgressController(this)
        FlagManager.getInstance().service = viewBridge
        ServerClock.getInstance().clock = timeTracker
        TrackerManager.getInstance().tracker = progressController

        val resultHandler = LoginResultHandler(this)
        loginViewModel.value.finishEvent.observe(this) { resultHandler(it) }

        // Inside the flow the back key returns to the previous login step; on the first step it
        // asks before leaving the login.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    showCloseWarning()
                }
            }
        })
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount > 0) {
                toolbarController.setBackIcon()
            } else {
                toolbarController.setCloseIcon()
            }
        }

        // A recreated activity keeps the fragments it had.
        if (savedInstanceState == null) {
            val route = NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment)
            route.applyExtras(WithInfoConfig)
            route.navigateWithCallback(this, null)
        }
    }

    override fun onResume() {
        super.onResume()
        routeCallback.resume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Results of the Facebook login (and others) go to the login bridge.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FlagManager.getInstance().service?.onActivityResult(requestCode, resultCode, data)
    }

    private fun showCloseWarning() {
        AlertDialog.Builder(this)
            .setMessage(StringIds.login_close_warning_hint)
            .setPositiveButton(StringIds.login_close, LoginDialogClickListener(this))
            .setNegativeButton(StringIds.login_process_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The member confirmed leaving the login: the page closes without a login.
     */
    fun onConfirmDialogClick() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Only this activity's own hooks are released; a newer login page may have set its own.
        val flagManager = FlagManager.getInstance()
        if (flagManager.service === viewBridge) {
            flagManager.service = null
        }
        val serverClock = ServerClock.getInstance()
        if (serverClock.clock === timeTracker) {
            serverClock.clock = null
        }
        val trackerManager = TrackerManager.getInstance()
        if (trackerManager.tracker === progressController) {
            trackerManager.tracker = null
        }
    }
}
