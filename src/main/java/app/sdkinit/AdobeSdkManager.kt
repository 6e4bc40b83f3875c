/*
 * Sets up the Adobe mobile core with six extensions, but only when the Adobe entry of the
 * third-party SDK configuration is enabled and its options carry an environment file id. The
 * toggle and the parsed options are lazy, so the entry is fetched and parsed once, on first use,
 * and every later check reuses it. ConfigManager.configBB picks verbose over error logging and
 * also gates the lifecycle start and pause calls.
 */
package app.sdkinit

import android.app.Application
import app.image.SafeInvoker
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.torlanix.base.config.ConfigManager
import api2.GsonHolder
import sdk.options.AdobeSdkOptionInfo
import sdk.options.SdkProvider

internal object AdobeSdkManager : SafeInvoker() {

    /**
     * Null when there is no Adobe entry, which makes isEnabled false and turns every public method
     * into a no-op.
     */
    private val toggle = lazy {
        ConfigManager.getThirdPartySdkInfo(SdkProvider.Adobe.value)
    }

    val settings = lazy {
        // Null when the entry or its option value is missing; otherwise the option is parsed into
        // AdobeSdkOptionInfo.
        toggle.value?.option?.let {
            GsonHolder.gson.fromJson(it, AdobeSdkOptionInfo::class.java)
        }
    }

    private val extensions
        get() = listOf(
            Assurance.EXTENSION,
            Identity.EXTENSION,
            UserProfile.EXTENSION,
            Lifecycle.EXTENSION,
            Signal.EXTENSION,
            Analytics.EXTENSION
        )

    @JvmStatic
    val isEnabled: Boolean
        get() = toggle.value?.isEnable ?: false

    @JvmStatic
    fun initialize(application: Application) {
        val envFileId = settings.value?.envFileId
        if (isEnabled && envFileId != null) {
            MobileCore.setApplication(application)

            if (ConfigManager.configBB) {
                MobileCore.setLogLevel(LoggingMode.VERBOSE)
            } else {
                MobileCore.setLogLevel(LoggingMode.ERROR)
            }

            // configureWithAppID runs inside the registration callback, so configuration from the
            // environment file id happens only after the extensions are registered.
            MobileCore.registerExtensions(extensions, AdobeCallback<Any?> { MobileCore.configureWithAppID(envFileId) })
        }
    }

    @JvmStatic
    fun startLifecycle(application: Application) {
        if (isEnabled && ConfigManager.configBB) {
            MobileCore.setApplication(application)
            MobileCore.lifecycleStart(null)
        }
    }

    @JvmStatic
    fun pauseLifecycle() {
        if (isEnabled && ConfigManager.configBB) {
            MobileCore.lifecyclePause()
        }
    }
}
