// Stand-in for com.adobe.marketing.mobile.MobileCore (Adobe Experience SDK core, not served).
// Only the members the app calls; state is kept in memory and nothing is sent.
package com.adobe.marketing.mobile

import android.app.Application

object MobileCore {
    @Volatile
    var application: Application? = null
        private set
    @Volatile
    var logLevel: LoggingMode = LoggingMode.ERROR
        private set
    val registeredExtensions: MutableList<Class<out Extension>> = mutableListOf()
    @Volatile
    var isLifecycleRunning: Boolean = false
        private set
    val trackedStates: MutableList<Pair<String, Map<String, String>?>> = mutableListOf()

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {
        logLevel = mode
    }

    @JvmStatic
    fun registerExtensions(extensions: List<Class<out Extension>>, completionCallback: AdobeCallback<*>?) {
        synchronized(registeredExtensions) { registeredExtensions.addAll(extensions) }
        completionCallback?.call(null)
    }

    @Volatile
    var appId: String? = null
        private set

    @JvmStatic
    fun configureWithAppID(appId: String) {
        this.appId = appId
    }

    /**
     * additionalContextData is ignored here, while the Adobe SDK adds it to the lifecycle data of
     * the session it starts.
     */
    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) {
        isLifecycleRunning = true
    }

    @JvmStatic
    fun lifecyclePause() {
        isLifecycleRunning = false
    }

    @JvmStatic
    fun trackState(state: String, contextData: Map<String, String>?) {
        synchronized(trackedStates) { trackedStates.add(state to contextData?.toMap()) }
    }
}
