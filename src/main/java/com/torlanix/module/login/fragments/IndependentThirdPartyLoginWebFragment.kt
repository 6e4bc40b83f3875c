/*
 * Runs a third-party OAuth login inside a web view. On start it fetches the shop's auth URL and
 * loads it, then watches redirects for the success page carrying an access_token. The token goes
 * to a fragment-scoped flow view model, whose LiveData outputs are observed in onCreateView and
 * turned into dialogs, analytics and post-login handling. An activity-scoped LoginViewModel holds
 * the login type and phone-verified flag. Requests go into mCompositeDisposableHelper, which
 * onStop clears.
 */
package com.torlanix.module.login.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.ActionProvider
import androidx.fragment.app.createViewModelLazy
import app.login5.AfterLoginHelper
import analytics.AnalyticsTracker
import app.barcode.PasswordSettingRepository
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LoginType
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.web.WebViewWithControlsFragment
import app.config2.ContentType
import app.config2.RefereeStore
import facebooksdk.FacebookManager
import java.util.Locale
import app.menu4.MenuVisibilityListener
import app.login.LoginViewModel
import app.manager.ReporterManager
import app.manager.ServerClock
import app.menu.MenuItemFactory
import app.menu.MenuItemType
import app.rx.ErrorHandler
import app.rx.ResultObserver
import repository.MainRepository
import app.promotion.StringRes2
import app.startup3.DialogClickListener
import app.login.store.LoginPreferences
import app.login6.IndependentThirdPartyLoginRepo
import app.ui.CustomTabsHelper
import app.ui.DialogUtils
import app.login.viewmodels.PasswordSettingViewModelFactory
import app.login.viewmodels.ThirdPartyLoginFlowViewModel
import app.login.viewmodels.ThirdPartyLoginViewModelFactory

class IndependentThirdPartyLoginWebFragment : WebViewWithControlsFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val authDataSource = IndependentThirdPartyLoginRepo()

    /**
     * Scoped to this fragment's own store. The factory runs only when the store lacks an instance,
     * and it hands this fragment's disposable helper to the view model.
     */
    private val authViewModelLazy = createViewModelLazy(
        ThirdPartyLoginFlowViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this))
    ) {
        ThirdPartyLoginViewModelFactory(
            authDataSource,
            mCompositeDisposableHelper
        )
    }
    private val authViewModel: ThirdPartyLoginFlowViewModel by authViewModelLazy


    /**
     * Scoped to the activity's store, so other fragments in that activity share it. The factory
     * calls requireContext, so first access must come after attach.
     */
    private val loginViewModel: LoginViewModel by createViewModelLazy(
        LoginViewModel::class,
        FragmentOwnerProvider(this)
    ) {
        PasswordSettingViewModelFactory(
            MainRepository(LoginPreferences(requireContext().applicationContext)),
            PasswordSettingRepository()
        )
    }

    /**
     * Generated once per fragment instance, so the sign-up, registration and after-login events
     * all carry the same label.
     */
    private val analyticsLabel = AnalyticsTracker.generateSessionId()

    var finishOnResume: Boolean = false

    override fun createWebViewClient() = ThirdPartyWebViewClient()

    /**
     * Extracts the access_token value from the redirect URL's query parameters.
     */
    private fun parseAccessToken(redirectUrl: String): String {
        // Takes the first '&' piece containing access_token and splits it on '='. Only exactly two
        // parts yield a value. For example, 'a=1&access_token=abc' gives 'abc', while
        // 'access_token=ab=c' has three parts and gives an empty string.
        val urlParts = redirectUrl.split("&".toRegex())
        val params = urlParts.firstOrNull { it.contains("access_token", ignoreCase = false) }?.split("=".toRegex())
        return params?.takeIf { it.size == 2 }?.get(1).orEmpty()
    }

    override fun isAvailable(): Boolean {
        val url = webView?.url
        // Matched case-insensitively against the current page; a null or empty URL defers to the
        // parent.
        return if (!url.isNullOrEmpty() && url.contains("/v2/Login/ThirdpartyBasedOAuthSuccess", ignoreCase = true)) {
            // the OAuth success page has been reached
            true
        } else {
            super.isAvailable()
        }
    }

    internal fun loadThirdPartyAuthUrl() {
        if (AppConfig.isThirdPartyLoginEnabled) {
            ReporterManager.getInstance().reporter?.enableRefresh()
        } else {
            ReporterManager.getInstance().reporter?.disableRefresh()
        }
        // Only an empty url triggers a fetch; once url is set, later calls just reload it.
        if (url.isNullOrEmpty()) {
            // A scheme-based prefix is sent only when custom tabs exist, otherwise an empty
            // string. isCustomTabsAvailable follows that choice.
            val customTabsPackage = if (CustomTabsHelper.isCustomTabsAvailable(requireContext())) {
                "${ConfigManager.getScheme()}.thridpartyauth:"
            } else {
                ""
            }
            isCustomTabsAvailable = customTabsPackage.isNotBlank()

            val shopThirdpartyAuthInfo =
                authDataSource.getShopThirdpartyAuthInfo(customTabsPackage)
                    .subscribeWith(object : ResultObserver<ThirdPartyAuthInfoRoot>() {
                        override fun onNext(authInfo: ThirdPartyAuthInfoRoot) {
                            // Only this return code with non-null data sets url. Any other
                            // response leaves isUrlLoaded false, so the next onStart fetches
                            // again.
                            if ("API3261" == authInfo.returnCode) {
                                if (null != authInfo.data) {
                                    url = authInfo.data.getThirdPartyAuthUrl()
                                    isUrlLoaded = true
                                    loadInitialUrl()
                                }
                            }
                        }

                        override fun onError(t: Throwable) = ErrorHandler.handleError(t)
                    })
            mCompositeDisposableHelper.add(shopThirdpartyAuthInfo)
        } else {
            loadInitialUrl()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Wired only when the provider is a ReloadActionProvider; a reload then calls onComplete.
        val actionProvider: ActionProvider? = MenuItemFactory.create(requireActivity(), menu, MenuItemType.Reload)
            .actionProvider
        if (actionProvider is ReloadActionProvider) {
            actionProvider.listener = (object : MenuVisibilityListener {
                override fun onReload() {
                    onComplete()
                }
            })
        }

        ReporterManager.getInstance().reporter?.start()
        ReporterManager.getInstance().reporter?.stop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observers are tied to the view lifecycle, so they stop with the view and are re-added
        // when onCreateView runs again.
        authViewModel.errorMessage.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter {
                it?.let {
                    // The dialog has an empty title, and its click listener calls onClosePage with
                    // 1.
                    DialogUtils.showLoginConfirm(context, "", it, DialogClickListener(::onClosePage, 1), null)
                }
            }
        )
        authViewModel.showRegisterNotice.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter {
                if (it == true) {
                    AnalyticsTracker.getInstance().trackSignUp(
                        context?.getString(StringRes2.fa_login_method_shop_account),
                        context?.getString(StringRes2.fa_login_status_finish),
                        null,
                        analyticsLabel
                    )

                    AnalyticsTracker.trackRegistration(context, analyticsLabel)

                }
            }
        )

        authViewModel.loginResult.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter {
                it?.let {
                    // A new helper is built per result and receives the same analyticsLabel as the
                    // sign-up events.
                    AfterLoginHelper(
                        requireContext(),
                        ConfigManager.getShopId(),
                        mCompositeDisposableHelper
                    ).handleAfterLogin(it.refereeInfo, it.status, analyticsLabel)
                }
            }
        )

        authViewModel.isNewRegistered.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter {
                // Copies the new-registration flag into isPhoneVerified; a null value keeps the
                // previous flag.
                if (it is Boolean) {
                    loginViewModel.isPhoneVerified = it
                }
            }
        )
        loginViewModel.isLoading.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter {
                // Login analytics and the Facebook event are sent only if isPhoneVerified is false
                // at that moment, meaning whatever the isNewRegistered observer last copied.
                // finish is called either way.
                if (it == true) {
                    if (!loginViewModel.isPhoneVerified) {
                        AnalyticsTracker.getInstance().trackLogin(
                            ServerClock.getInstance().elapsedSeconds,
                            getString(StringRes2.fa_login_method_shop_account),
                            getString(StringRes2.fa_login_status_finish)
                        )
                        FacebookManager.getInstance().logEvent2(context, "Login", "", null)
                    }

                    loginViewModel.finish()
                }
            }
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackView(getString(StringRes2.fa_login), null, null)
        // Returning from a custom tab finishes the activity unless finishOnResume is true.
        // Clearing launchedCustomTab first stops a later resume from finishing again.
        if (launchedCustomTab && !finishOnResume) {
            launchedCustomTab = false
            activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // A fetch runs only while no URL has been loaded and the LocationMember content type is
        // enabled.
        if (!isUrlLoaded && ConfigManager.isContentTypeEnabled(ContentType.LocationMember)) {
            loadThirdPartyAuthUrl()
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposes any pending auth-info fetch; isUrlLoaded then stays false, so onStart retries
        // it.
        mCompositeDisposableHelper.clear()
    }

    inner class ThirdPartyWebViewClient : CustomWebViewClient() {
        private var isProcessing = false
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Both sides are lowercased, so the path check ignores case while the access_token
            // check does not.
            if (url.lowercase(Locale.getDefault()).contains(
                    "/v2/Login/ThirdpartyBasedOAuthSuccess".lowercase(Locale.getDefault()),
                    ignoreCase = false
                ) && url.contains("access_token", ignoreCase = false)
            ) {
                val token = parseAccessToken(url)
                if (token.isNotEmpty()) {
                    // A repeated redirect during a login is still consumed by returning true, so
                    // only one login starts.
                    if (!isProcessing) {
                        isProcessing = true
                        val loginProperties = RefereeStore(requireContext()).ifHasInfo
                        ServerClock.getInstance().run {
                            flushTimer()
                            resetTimer()
                        }
                        loginViewModel.saveLoginType(LoginType.ThirdParty)
                        // On a system error the guard is released and the auth URL reloads. url is
                        // already set, so this reloads instead of refetching.
                        authViewModel.doThirdPartyLogin(token, loginProperties, systemErrorCallback = {
                            isProcessing = false
                            loadThirdPartyAuthUrl()
                        })
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
        }
    }

}
