/*
 * Initializes the Insider SDK with the partner name from the Insider configuration entry, and
 * removes in-app messages from an activity, each only while that entry is enabled. The toggle and
 * parsed options are lazy, so the entry is read and parsed once.
 */
package app.sdkinit

import android.app.Activity
import android.app.Application
import app.image.SafeInvoker
import com.torlanix.base.config.ConfigManager
import com.useinsider.insider.Insider
import api2.GsonHolder
import sdk.options.InsiderSdkOptionInfo
import sdk.options.SdkProvider

internal object InsiderSdkManager : SafeInvoker() {

    private val toggle = lazy {
        ConfigManager.getThirdPartySdkInfo(SdkProvider.Insider.value)
    }

    private val settings = lazy {
        toggle.value?.option?.let {
            GsonHolder.gson.fromJson(it, InsiderSdkOptionInfo::class.java)
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return toggle.value?.isEnable ?: false
    }

    @JvmStatic
    fun removeInappMessages(activity: Activity) {
        if (isEnabled()) {
            Insider.Instance.removeInapp(activity)
        }
    }

    @JvmStatic
    fun initialize(application: Application) {
        if (isEnabled()) {
            // Without options the partner name is empty, and init is still called.
            val partnerName = settings.value?.partnerName ?: ""
            Insider.Instance.init(application, partnerName)
            // Consent is set to true right after every enabled init.
            Insider.Instance.setGDPRConsent(true)
        }
    }
}
