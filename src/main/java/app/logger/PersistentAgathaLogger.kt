/*
 * Turns app events (image sync failures, web login URLs, API and launch timeouts, API errors, web
 * view and cart errors, plain-text page loads, purchases, referee insert results) into AgathaLog
 * records, each made of an event name, a timestamp and a list of AgathaEventData pairs. Every
 * record goes through the private logEvent(AgathaLog), which drops events not enabled in the app
 * config. It builds metadata (language, version, shop, market, environment, guid, user id, OS,
 * device) on the calling thread and then, on the IO dispatcher, inserts the row and schedules
 * upload work. The userId and guid fields are set by deleteLogs and clearLogsFor and are read only
 * when metadata is built, so they affect just the events logged after they change.
 */
package app.logger

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.work.ExistingWorkPolicy
import agatha.event.AgathaEventData
import agatha.event.AgathaEventData.Companion.toEventData
import agatha.event.AgathaLog
import agatha.event.AgathaMetaData
import app.image.CrashLogger
import app.logging.AgathaLogModel
import app.monitor.DeviceStatus
import app.monitor.HttpResponseData
import app.monitor.TimeoutData
import app.settings.LanguageSettings
import app.startup3.AppConfigAccessor
import com.torlanix.base.agatha.AgathaException
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.base.agatha.room.AgathaDataBase
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PersistentAgathaLogger(
    context: Context,
) : AgathaLogApi {

    /**
     * flush passes APPEND_OR_REPLACE and each stored event passes KEEP; the policy is handed on to
     * LogScheduler unchanged.
     */
    private val scheduler = LogScheduler(context) // ✅ 內部封裝 scheduler

    private val database = AgathaDataBase.getDatabase(context).dao()
    /**
     * Built on first use, when the first accepted event needs its language for the metadata.
     */
    private val deviceIdProvider = lazy { LanguageSettings(context = context) }
    /**
     * The supplier runs once; its value is sent as appVersionSha on every event.
     */
    private val contextLazy = lazy(GitVersionSupplier(context))
    /**
     * Inserts run on this scope, so the public log methods return without waiting for the
     * database.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Sent as "unknown" until deleteLogs sets an id, and guid as "" until clearLogsFor sets one.
     */
    private var userId = "unknown"
    private var guid = ""

    override fun deleteLogs(userId: String) {
        // Only stores the id; rows already queued keep the user id they were built with.
        this.userId = userId
    }

    // 設定 guid
    override fun clearLogsFor(guid: String) {
        this.guid = guid
    }

    // 排程送出所有 log
    override fun flush() {
        // Asks for an upload of the stored rows; it does not write anything itself.
        scheduler.enqueueLogWork(ExistingWorkPolicy.APPEND_OR_REPLACE)
    }


    override fun reportLog(
        url: String,
        errorMessage: String?,
        deviceStatus: DeviceStatus
    ) {
        // Two entries plus the six device status entries, eight in all.
        val data = listOf(
            url.toEventData("imageUrl"),
            errorMessage.toEventData("errorMessage"),
        )
        val fullData = data + deviceStatusLogs(deviceStatus)
        logEvent(createLogEvent("event-image-sync-failed", fullData))
    }

    override fun updateLogStatus(
        url: String,
        viewFrom: String?,
        previousUrl: String?
    ) {
        // LoginUrlType values are tried in declaration order and the first pattern found anywhere
        // in the url wins; a url that matches none is not logged at all.
        val type = LoginUrlType.values().firstOrNull { it.pattern.containsMatchIn(url) } ?: return

        // 解析 query parameter
        val redirectUrl = try {
            // getQueryParameter throws on a non-hierarchical URI, which is caught and read as no
            // rt. isFormalLoginUrlPattern is true only for FormalType with an rt present, and a
            // missing rt is sent as "".
            Uri.parse(url).getQueryParameter("rt")
        } catch (_: Exception) {
            null
        }

        // 組 AgathaEventData
        val eventData = listOf(
            (type == LoginUrlType.FormalType && redirectUrl != null).toEventData("isFormalLoginUrlPattern"),
            url.toEventData("url"),
            viewFrom.toEventData("viewFrom"),
            previousUrl.toEventData("previousUrl"),
            (redirectUrl ?: "").toEventData("redirectUrl"),
        )

        // 發送事件
        logEvent(createLogEvent("event-web-login", eventData))
    }

    override fun sendLogWithResponse(
        pageName: String,
        timeoutData: TimeoutData,
        httpResponseData: HttpResponseData,
        deviceStatus: DeviceStatus
    ) {
        // The final order is pageName, the four timeout entries, these four HTTP entries, then the
        // six device entries: 1 + 4 + 4 + 6 = 15 pairs.
        val baseData = listOf(
            httpResponseData.url.toEventData("url"),
            httpResponseData.method.toEventData("method"),
            httpResponseData.code.toEventData("responseCode"),
            httpResponseData.responseBody.toEventData("responseBody"),
        )
        val extraData = listOf(AgathaEventData("pageName", pageName)) + timeoutLogs(timeoutData)
        val fullData = extraData + baseData + deviceStatusLogs(deviceStatus)
        logEvent(createLogEvent("event-api-timeout", fullData))
    }

    override fun loadLogEntries(logs: ArrayList<AgathaEventData>) {
        logEvent(createLogEvent("event-shoppingcart-webview-error", logs))
    }

    /**
     * Overloads the private logEvent(AgathaLog) by parameter list. The status code is stored under
     * the key "responseStatus".
     */
    override fun logEvent(
        responseCode: Int,
        url: String,
        method: String,
        responseBody: String,
        errorCode: String
    ) {
        val eventData = listOf(
            url.toEventData("url"),
            method.toEventData("method"),
            responseCode.toEventData("responseStatus"),
            responseBody.toEventData("responseBody"),
            errorCode.toEventData("errorCode"),
        )

        logEvent(createLogEvent("event-error-api", eventData))
    }

    /**
     * Like sendLogWithResponse without the HTTP part: 1 + 4 + 6 = 11 pairs.
     */
    override fun sendLog(
        pageName: String,
        timeoutData: TimeoutData,
        deviceStatus: DeviceStatus
    ) {
        // 組合 pageName
        val basicData = listOf(AgathaEventData("pageName", pageName))

        // 加入 timeoutData
        val timeoutLog = timeoutLogs(timeoutData)

        // 加入 deviceStatus
        val deviceStatusLog = deviceStatusLogs(deviceStatus)

        // 合併所有資料，並保留順序
        val combinedData = basicData + timeoutLog + deviceStatusLog

        // 組成最終 log event
        val event = createLogEvent(
            event = "event-launch-timeout",
            data = combinedData
        )
        logEvent(event)
    }

    /**
     * This method and its neighbours log caller-built lists unchanged; only the event name
     * differs.
     */
    override fun addLogEntries(logData: ArrayList<AgathaEventData>) {
        logEvent(createLogEvent("event-dc-interaction-error", logData))
    }

    override fun removeLogEntries(logData: ArrayList<AgathaEventData>) {
        logEvent(createLogEvent("event-dc-jsengine-error", logData))
    }

    override fun replaceLogEntries(logData: List<AgathaEventData>) {
        logEvent(createLogEvent("event-dc-api-error", logData))
    }

    override fun saveLogEntries(logs: List<AgathaEventData>) {
        logEvent(createLogEvent("event-old-cart-tracking", logs))
    }

    override fun addLogDetail(
        url: String,
        clearTextSource: String,
        pageTitle: String?,
        pageOrigin: String?,
        javascriptUrl: String?,
        exceptionUrl: List<String>?
    ) {
        if (!url.startsWith("http://")) return

        // The crash report is made before the config check in logEvent, so it happens even when
        // event-clear-text is not accepted.
        CrashLogger.instance.recordException(AgathaException(url))

        // For a history ["a", "b"], originalUrl is "a" and urlHistory is "a -> b". A null or empty
        // history passes null for both.
        val eventValues = listOf(
            url.toEventData("url"),
            clearTextSource.toEventData("clearTextSource"),
            pageTitle.toEventData("viewTitle"),
            pageOrigin.toEventData("viewFrom"),
            exceptionUrl?.firstOrNull().toEventData("originalUrl"),
            javascriptUrl.toEventData("previousRedirectUrl"),
            (exceptionUrl?.takeIf { it.isNotEmpty() }?.joinToString(" -> ")).toEventData("urlHistory")
        )

        logEvent(createLogEvent("event-clear-text", eventValues))
    }

    override fun setLogKey(transactionId: String, sendBy: String) {
        logEvent(createLogEvent("event-ga-purchase", listOf(
            transactionId.toEventData("transactionId"),
            sendBy.toEventData("sendBy")
        )))
    }

    /**
     * Only the first element of result is sent; a null or empty list sends null.
     */
    override fun markLogsSent(result: List<String>?) {
        logEvent(
            logEvent = createLogEvent(
                "event-api-insert-app-referee",
                listOf(result?.firstOrNull().toEventData("apiInsertAppRefereeDetail"))
            )
        )
    }

    // region Extension functions
    private fun AgathaLog.toMetaData(): AgathaMetaData {
        val langKey = deviceIdProvider.value.getSwitchLanguage2()

        val langMapKey = contextLazy.value

        // For qa environments the first dot-separated segment of the cyteRo server that starts
        // with "qa" is used, e.g. "qa2.example.com" gives "qa2"; if none matches, the env name is
        // kept.
        val envValue = if (ConfigManager.getAppEnvironment().value.startsWith("qa")) {
            ConfigManager.getCyteRoServer2().split(".").firstNotNullOfOrNull {
                if (it.startsWith("qa")) it else null
            } ?: ConfigManager.getAppEnvironment().value
        } else {
            ConfigManager.getAppEnvironment().value
        }

        // guid and userId are copied here, before the IO launch, so later changes to them do not
        // reach this row. For deviceName, manufacturer "Maker" with model "X1" gives "Maker X1",
        // while model "MAKER X1" is kept as it is, because it already starts with the
        // manufacturer, ignoring case.
        return AgathaMetaData(
            lang = langKey,
            appVersionSha = langMapKey,
            appVersion = ConfigManager.appVersion,
            shopId = ConfigManager.getShopId().toString(),
            market = ConfigManager.getRegionCode(),
            env = envValue,
            guid = guid,
            userId = userId,
            osVersion = Build.VERSION.SDK_INT.toString(),
            deviceName = Build.MANUFACTURER.let { if (!Build.MODEL.startsWith(it, ignoreCase = true)) "$it ${Build.MODEL}" else Build.MODEL }
        )
    }

    /**
     * metaId groups rows with the same metadata; the DAO's getLogsByMetaId reads them back per
     * metaId, oldest first.
     */
    private fun toLogModel(log: AgathaLog, meta: AgathaMetaData): AgathaLogModel {
        return AgathaLogModel(
            id = 0,
            metaId = meta.buildPath(),
            event = log.event,
            timestamp = log.timestamp,
            data = log.data,
            lang = meta.lang,
            appVersionSha = meta.appVersionSha,
            appVersion = meta.appVersion,
            shopId = meta.shopId,
            market = meta.market,
            env = meta.env,
            guid = meta.guid,
            userId = meta.userId,
            osVersion = meta.osVersion,
            deviceName = meta.deviceName,
            platform = meta.platform,
        )
    }

    // 創建 LogEvent 的時候，要創建的自定義資訊
    private fun createLogEvent(
        event: String,
        data: List<AgathaEventData>,
        timestamp: Long = System.currentTimeMillis()
    ): AgathaLog {
        // The default timestamp is taken when the public method builds the event, not when the row
        // is inserted.
        return AgathaLog(event, timestamp, data)
    }

    // 要存到 AgathaLogModel 資料庫的方法。

    private fun logEvent(logEvent: AgathaLog) {
        val config = AppConfigAccessor.getConfigSetting(ConfigManager)
        // Events missing from the config map count as false and are dropped: nothing is stored or
        // scheduled.
        val shouldAccept = config.appProxyLoggerAcceptEvents.getOrDefault(logEvent.event, false)

        if (shouldAccept) {
            // Built before the launch, on the caller's thread.
            val meta = logEvent.toMetaData()
            ioScope.launch {
                database.insertLog(toLogModel(logEvent, meta))
                // Scheduled only after the insert returns, so the queued work runs after the row
                // is written.
                scheduler.enqueueLogWork(ExistingWorkPolicy.KEEP)
            }
        }
    }

    // 裝置狀態 log 資訊
    private fun deviceStatusLogs(deviceStatus: DeviceStatus): List<AgathaEventData> {
        // Keys differ from property names, e.g. connectStatus is sent as "connectionType" and
        // standbyBucket as "appStandbyBucket".
        return listOf(
            deviceStatus.isNetworkConnected.toEventData("isNetworkConnected"),
            deviceStatus.connectStatus.toEventData("connectionType"),
            deviceStatus.standbyBucket.toEventData("appStandbyBucket"),
            deviceStatus.restrictStatus.toEventData("networkRestrictStatus"),
            deviceStatus.batteryLevel.toEventData("batteryLevel"),
            deviceStatus.isCharging.toEventData("isBatteryCharging"),
        )
    }

    // 包含警告閥值
    private fun timeoutLogs(timeoutData: TimeoutData): List<AgathaEventData> {
        // Four pairs; the flag tells whether the critical threshold was exceeded.
        return listOf(
            timeoutData.time.toEventData("time"),
            timeoutData.warningThreshold.toEventData("warningThreshold"),
            timeoutData.criticalThreshold.toEventData("criticalThreshold"),
            timeoutData.isExceededCriticalThreshold.toEventData("isExceededCriticalThreshold")
        )
    }

    // endregion
}
