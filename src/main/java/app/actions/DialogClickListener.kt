/*
 * Holds dialog button handlers that each dismiss the dialog before acting. OpenPath reads the URL
 * typed into an EditText and routes it one of three ways: a forced legacy web page, the QuasaTra
 * activity, or a module route that falls back to a plain web URL. ThirdPartyPhoneVerify sends a
 * third-party member registration request for a phone number and hands the response to
 * ThirdPartyPhoneVerifyResultHandler. Neither keeps state of its own beyond its constructor
 * values. Both read shared singletons: QuasaTraAppHolder, and AbstractLoginFragment's token and
 * session managers.
 */
package app.actions

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import app.login.events.ThirdPartyPhoneVerifyResultHandler
import app.modules.ModuleHolder
import app.routing.QuasaTraBundleWriter
import app.router.routes.LegacyDcWebRoutes
import app.rx.SubscriberFactory
import app.startup3.AppConfigAccessor
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.AppNavigator

/**
 * Dialog 按鈕點擊監聽器。
 */
object DialogClickListener {

    /**
     * Receives the EditText and the Context used for every navigation; the text is read at click
     * time, not at construction.
     */
    class OpenPath(
        private val editText: EditText,
        private val context: Context,
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()

            // getApp creates the QuasaTraApp on its first call, and the app is the receiver passed
            // to both path checks below.
            with(receiver = QuasaTraAppHolder.getApp()) {
                val url = editText.text.toString()
                // Need force WebView page
                when {
                    // Branches are tested in order, so a URL on the force list wins even if it is
                    // also a QuasaTra path; a null force list makes the let yield null, which is
                    // not true, so control falls through.
                    AppConfigAccessor.getConfigSetting(ConfigManager).dcForceWebViewList?.let {
                        QuasaTraPathChecker.isForceWebViewEnabled(
                            this,
                            ConfigManager.appVersion,
                            url,
                            it,
                        )
                    } == true -> {
                        LegacyDcWebRoutes.legacyDcWebRouteFull(
                            url = url,
                            title = null,
                            isEmbedded = false,
                        ).navigateWithCallback(
                            context = context,
                            callBack = null,
                        )
                    }

                    QuasaTraPathChecker.isQuasaTraPath(
                        this,
                        url,
                    ) -> {
                        // The URL is packed into QuasaTraActivityArgs and written into the route's
                        // extras by QuasaTraBundleWriter before navigating.
                        val args = QuasaTraActivityArgs(
                            url = url,
                        )
                        NyRouter
                            .findRouteByPath(path = "com.torlanix.base.router.args.QuasaTraActivity")
                            .apply {
                                applyExtras(
                                    QuasaTraBundleWriter(
                                        args = args,
                                    ),
                                )
                            }
                            .navigateWithCallback(
                                context = context,
                                callBack = null,
                            )
                    }

                    else -> {
                        // When the registry is null or resolves no route for the URL, the URL is
                        // opened as a web page through AppNavigator instead.
                        ModuleHolder
                            .registry
                            ?.resolveUrlRoute(url = url)
                            ?.let {
                                it.navigate(context)
                            }
                            ?: run {
                                AppNavigator.openWebUrl(
                                    context = context,
                                    url = url,
                                    openFromShoppingCart = false,
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Takes the fragment that owns the request and the phone number the user confirmed.
     */
    class ThirdPartyPhoneVerify(
        private val fragment: LoginThirdPartyPhoneVerifyFragment,
        private val phoneNumber: String,
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val tokenManager = AbstractLoginFragment.tokenManager
            tokenManager.resetTracker()
            val loginType = fragment
                .args
                .token
            val brivaNor = AbstractLoginFragment.sessionManager.service
            // A missing session service gives a retry count of -1 rather than skipping the
            // request.
            val retryCount = brivaNor?.getRetryCount() ?: -1
            // The subscription is handed to the fragment through addDisposable, and results go to
            // ThirdPartyPhoneVerifyResultHandler with the same fragment and phone.
            fragment.addDisposable(
                TorlaNixApiClient.createThirdpartyMemberRegisterRequest(
                    loginType, // loginType
                    "886",
                    1,
                    phoneNumber,
                    retryCount,
                ).subscribeWith(
                    SubscriberFactory.createActionSubscriber(
                        ThirdPartyPhoneVerifyResultHandler(
                            fragment = fragment,
                            phone = phoneNumber,
                        ),
                    ),
                ),
            )
        }
    }
}
