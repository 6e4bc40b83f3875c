/*
 * Declares the logging contract for the agatha code and hands out one shared implementation of it.
 * Callers get it through getInstance or resolveInstance. The logger is built on the first call,
 * and every later call returns that same object for the life of the process. The worker, for
 * example, calls flush on it after each upload. The remote config picks the implementation once,
 * at creation.
 */
package com.torlanix.base.agatha

import agatha.event.AgathaEventData
import android.content.Context
import app.logger.AgathaLogger
import app.logger.PersistentAgathaLogger
import app.logging.AgathaLogModel
import app.monitor.TimeoutData
import app.monitor.DeviceStatus
import app.monitor.HttpResponseData
import com.torlanix.base.config.ConfigManager
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

interface AgathaLogApi {
    fun setLogKey(id: String, logKey: String)

    fun logEvent(
        eventType: Int,
        eventResult: String,
        eventValue: String,
        eventState: String,
        metaId: String
    )

    /**
     * The four trailing parameters default to null, so Kotlin callers may pass only metaId and
     * tag.
     */
    fun addLogDetail(
        metaId: String,
        tag: String,
        requestId: String? = null,
        requestApi: String? = null,
        logSource: String? = null,
        eventDatas: List<String>? = null
    )

    fun reportLog(metaId: String, errorMessage: String?, status: DeviceStatus)
    fun sendLog(metaId: String, clientInfo: TimeoutData, response: DeviceStatus)
    fun sendLogWithResponse(metaId: String, clientInfo: TimeoutData, result: HttpResponseData, response: DeviceStatus)
    fun addLogEntries(items: ArrayList<AgathaEventData>)
    fun loadLogEntries(target: ArrayList<AgathaEventData>)
    fun replaceLogEntries(entries: List<AgathaEventData>)
    fun saveLogEntries(entries: List<AgathaEventData>)
    fun removeLogEntries(entries: ArrayList<AgathaEventData>)
    fun deleteLogs(logId: String)
    fun updateLogStatus(logId: String, status: String?, countValue: String?)
    fun clearLogsFor(metaId: String)
    fun flush()
    fun markLogsSent(metaIds: List<String>?)

    companion object {
        @Volatile private var INSTANCE: AgathaLogApi? = null

        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context): AgathaLogApi {
            // Each call takes the companion's lock, so two first calls at once cannot build two
            // loggers.
            return synchronized(this) {
                INSTANCE ?: run {
                    val remoteConfig = ConfigManager.getRemoteConfig()
                    // This is read only while INSTANCE is null, so a later change to
                    // appProxyLoggerEnabled does not replace a logger that already exists.
                    if(remoteConfig.appProxyLoggerEnabled) {
                        // It is given the application context so the shared logger does not keep a
                        // caller's Activity alive.
                        PersistentAgathaLogger(context.applicationContext)
                    } else {
                        AgathaLogger()
                    }.also {
                        INSTANCE = it
                    }
                }
            }
        }

        /** The same shared logger, for the callers that resolve it by this name. */
        @JvmStatic
        fun resolveInstance(context: Context): AgathaLogApi = getInstance(context)
    }
}
