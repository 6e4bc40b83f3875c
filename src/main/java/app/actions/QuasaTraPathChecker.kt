/*
 * Holds two static checks that take a QuasaTraApp. isQuasaTraPath asks the app whether a URL is
 * one of its paths, passing the language read from LanguageSettings built on the shared resource
 * provider's context. isForceWebViewEnabled copies a remote force-WebView list into the app
 * checker's own ForceWebViewList types, then asks the app's forceWebViewChecker whether the given
 * app version and path are enabled.
 */
package app.actions

import app.cms2.DCForceWebViewList
import app.resources.ResourceProviderHolder
import app.settings.LanguageSettings
import com.quasatra.app.morpheus.QuasaTraApp
import unnamed.ForceWebViewList
import unnamed.PageInfo
import unnamed.PlatformInfo
import unnamed.Rule

internal object QuasaTraPathChecker {
    @JvmStatic
    fun isQuasaTraPath(app: QuasaTraApp, url: String): Boolean {
        val context = ResourceProviderHolder.getInstance().provider.context
        val languageSettings = LanguageSettings(context)
        val androidLang = languageSettings.getSwitchLanguage2()
        return app.isQuasaTraPathWithSync(url, androidLang)
    }

    @JvmStatic
    fun isForceWebViewEnabled(
        app: QuasaTraApp,
        ecAppVersion: String,
        path: String,
        remoteDCForceWebViewList: DCForceWebViewList,
    ): Boolean {
        val forceWebViewChecker = app.forceWebViewChecker
        val internalForceWebViewList = ForceWebViewList(
            platformInfo = PlatformInfo(
                forceEnable = remoteDCForceWebViewList.platformInfo.forceEnable,
                rule = Rule(
                    ecAppVersion = remoteDCForceWebViewList.platformInfo.rule?.ecAppVersion?.map {
                        // Null or blank version entries become empty strings, so the copied list
                        // holds no null entries; a null rule or version list stays null.
                        if (it.isNullOrBlank()) "" else it
                    },
                ),
                pageInfo = remoteDCForceWebViewList.platformInfo.pageInfo.map {
                    PageInfo(
                        forceEnable = it.forceEnable,
                        path = it.path.orEmpty(),
                        rule = Rule(
                            ecAppVersion = it.rule?.ecAppVersion?.map { version ->
                                if (version.isNullOrBlank()) "" else version
                            },
                        ),
                    )
                },
            ),
        )
        return forceWebViewChecker.isEnabled(ecAppVersion, path, internalForceWebViewList)
    }
}
