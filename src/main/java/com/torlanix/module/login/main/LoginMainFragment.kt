/*
 * Runs the main login screen. It takes its configuration values from the login component, builds a
 * LoginMainView from the inflated layout, the shared LoginViewModel and a LINE LoginDelegate, and
 * then forwards lifecycle, event and result callbacks to that view. onAttach must run before
 * onCreateView, because the view is built from the fields onAttach sets. Between onStart and
 * onStop the fragment is registered on EventBus, so ThirdPartyLoginEvent posts reach the view.
 * onStart saves the window's soft input mode and onPause restores it. Activity results go to the
 * LINE delegate first, and to the session service otherwise.
 */
package com.torlanix.module.login.main

import kotlinx.coroutines.cancel
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.barcode.PasswordSettingRepository
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.base.config.AppConfig
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import app.config.ConfigImpl
import app.config.LoginComponentHolder
import de.greenrobot.event.EventBus
import facebooksdk.FacebookManager
import login.ValueProvider
import app.startup3.LayoutIds
import app.login.LoginViewModel
import app.login.main.LoginMainView
import app.manager.ConfigManager
import app.manager.ReporterManager
import app.manager.ServerClock
import repository.MainRepository
import app.login.StringIds
import app.login.store.LoginPreferences
import app.login.viewmodels.PasswordSettingViewModelFactory

class LoginMainFragment : AbstractLoginFragment() {
    /**
     * Exposed to Java as a plain field; onAttach sets it from the component's maxCount.
     */
    @JvmField
    var versionCode: Int = 0
    private lateinit var mVersionName: String

    private lateinit var mIdManager: ValueProvider
    private lateinit var mFbComponent: FacebookManager
    private lateinit var loginDelegate: LoginDelegate
    private var savedSoftInputMode: Int = 0

    /**
     * Scoped to the activity, so fragments in the same activity share one instance; the factory
     * builds its repositories from the application context.
     */
    private val viewModel: LoginViewModel by activityViewModels {
        val context = requireContext().applicationContext
        val userBehaviorRepo = MainRepository(LoginPreferences(context))
        val userBarcodeRepository = PasswordSettingRepository()
        PasswordSettingViewModelFactory(userBehaviorRepo, userBarcodeRepository)
    }

    private lateinit var loginMainView: LoginMainView

    override fun onAttach(context: Context) {
        // The fields are filled in here, before onCreateView reads them; a component that is not a
        // ConfigImpl throws ClassCastException.
        val appComponent = LoginComponentHolder.loginComponent as ConfigImpl
        this.versionCode = appComponent.maxCount
        this.mVersionName = appComponent.name
        this.mIdManager = appComponent.imageLoader
        this.mFbComponent = appComponent.tracker
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(LayoutIds.login_main_view, container, false)

        // A new delegate is made for each view, and onActivityResult hands results to it.
        loginDelegate = LoginDelegate.Factory.create()

        val hostActivity = requireActivity()
        loginMainView = LoginMainView(
            versionCode, mVersionName,
            contentView,
            this,
            hostActivity,
            ServerClock.getInstance(),
            ConfigManager.getInstance(), tokenManager, mIdManager, mFbComponent,
            loginDelegate, viewModel
        )

        // Paired with close() in onDestroyView, so the token provider is attached only while the
        // view exists.
        loginMainView.loginState.tokenProvider.value.attach(hostActivity)

        // Only a true value tracks the shop account login and calls the view model's finish; false
        // or null does nothing.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                loginMainView.trackShopAccountLogin()
                viewModel.finish()
            }
        }

        return contentView
    }

    override fun onStart() {
        super.onStart()
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        // The keyboard stays hidden while the page is started. The earlier mode is captured first
        // so that onPause can put it back.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Sticky registration also delivers at once the latest sticky event of any type this
        // fragment handles.
        EventBus.getDefault().registerSticky(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the session service is null, nothing is hidden; cancelling the presenter's scope
        // stops its coroutines.
        sessionManager.service?.hideContent()
        loginMainView.presenter.scope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the token provider attached in onCreateView, matching the lifetime of the view.
        loginMainView.loginState.tokenProvider.value.close()
    }

    override fun onResume() {
        super.onResume()
        // A screen view is reported each time the page resumes, not only on first display.
        AnalyticsTracker.getInstance().trackView(getString(StringIds.fa_login), null, null)
    }

    override fun onPause() {
        super.onPause()
        // Restores the mode saved in onStart; the phone input's keyboard is also closed while the
        // page is not visible.
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        // Tracker state is cleared and the phone input's keyboard closed whenever the page stops
        // being in front.
        loginMainView.loginTracker.clear()
        loginMainView.phoneInputController.hideKeyboard()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The LINE-enabled check runs first, so the delegate only sees results when LINE login is
        // on. If it consumes the result, handling stops there; otherwise the session service gets
        // it, if there is one.
        if (viewModel.repo.isLineLoginEnabled() &&
            loginDelegate.onActivityResult(requestCode, resultCode, intent)
        ) {
            return
        } else {
            sessionManager.service?.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Called by EventBus on the main thread after the third-party web page posts its login
     * event.
     */
    fun onEventMainThread(event: ThirdPartyLoginEvent) {
        loginMainView.onEventMainThread(event)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // With third-party login on, the third-party web page turns pull-to-refresh on; back on
        // this page it is turned off again.
        if (AppConfig.isThirdPartyLoginEnabled) {
            ReporterManager.getInstance().reporter?.disableRefresh()
        }
    }
}
