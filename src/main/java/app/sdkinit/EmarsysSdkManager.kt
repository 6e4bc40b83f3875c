/*
 * Sets up the Emarsys SDK from the Emarsys configuration entry when that entry is enabled, and can
 * attach one EmarsysEventHandler to both in-app and push notification events. The toggle and
 * options are lazy and read once. merchantId is lateinit and is assigned only by an enabled
 * initialize, so reading it before that throws UninitializedPropertyAccessException.
 */
package app.sdkinit

import android.app.Application
import app.image.SafeInvoker
import com.emarsys.Emarsys
import com.emarsys.config.EmarsysConfig
import com.emarsys.mobileengage.api.event.EventHandler
import com.torlanix.base.config.ConfigManager
import api2.GsonHolder
import sdk.options.EmarsysSdkOptionInfo
import sdk.options.SdkProvider

internal object EmarsysSdkManager : SafeInvoker() {

    private val toggle = lazy {
        ConfigManager.getThirdPartySdkInfo(SdkProvider.Emarsys.value)
    }

    private val settings = lazy {
        toggle.value?.option?.let {
            GsonHolder.gson.fromJson(it, EmarsysSdkOptionInfo::class.java)
        }
    }

    @JvmStatic
    fun getAppGroupId(): Int {
        // appCode is parsed as an Int; a missing, non-numeric or out-of-range value gives 0, for
        // example "12a" gives 0.
        return settings.value?.appCode?.toIntOrNull() ?: 0
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return toggle.value?.isEnable ?: false
    }

    lateinit var merchantId: String

    @JvmStatic
    fun initialize(application: Application) {
        if (isEnabled()) {
            // Missing option values are passed on as empty strings rather than skipping setup.
            val machineId = settings.value?.merchantId ?: ""
            val appGroupId = settings.value?.contactFieldValue ?: ""
            merchantId = settings.value?.contactFieldId ?: ""

            Emarsys.setup(
                EmarsysConfig(
                    application,
                    machineId,
                    appGroupId
                )
            )
        }
    }

    @JvmStatic
    fun registerEventHandlers(application: Application) {
        if (isEnabled()) {
            // The handler is created safely; nothing is registered if creation fails
            val eventHandler: EventHandler? = invokeSafely {
                EmarsysEventHandler()
            }
            if (eventHandler != null) {
                // The same handler instance receives both in-app and push notification events.
                Emarsys.inApp.setEventHandler(eventHandler)
                Emarsys.push.setNotificationEventHandler(eventHandler)
            }
        }
    }
}
