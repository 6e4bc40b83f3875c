/*
 * Implements AgathaLogApi with an empty body in every method, so each call returns at once without
 * storing, sending or changing any log data.
 */
package app.logger

import androidx.compose.runtime.internal.StabilityInferred
import agatha.event.AgathaEventData
import app.monitor.DeviceStatus
import app.monitor.HttpResponseData
import app.monitor.TimeoutData
import com.torlanix.base.agatha.AgathaLogApi

@StabilityInferred(parameters = 1)
class AgathaLogger : AgathaLogApi {
    /**
     * Entries passed in are neither read nor kept, so a later load or flush finds nothing from
     * this call.
     */
    override fun addLogEntries(logData: ArrayList<AgathaEventData>) {
    }

    override fun addLogDetail(
        url: String,
        clearTextSource: String,
        requestBody: String?,
        responseBody: String?,
        errorMessage: String?,
        list: List<String>?
    ) {
    }

    override fun deleteLogs(userId: String) {
    }

    /**
     * Timeout and device data are not sent here, and callers get no error or result to check.
     */
    override fun sendLog(
        pageName: String,
        timeoutData: TimeoutData,
        deviceStatus: DeviceStatus
    ) {
    }

    override fun updateLogStatus(
        url: String,
        title: String?,
        message: String?
    ) {
    }

    override fun loadLogEntries(logData: ArrayList<AgathaEventData>) {
    }

    override fun saveLogEntries(logs: List<AgathaEventData>) {
    }

    /**
     * Nothing is buffered to write, since none of the add or save methods keeps data.
     */
    override fun flush() {
    }

    override fun setLogKey(
        transactionId: String,
        sendBy: String
    ) {
    }

    override fun removeLogEntries(logs: ArrayList<AgathaEventData>) {
    }

    override fun replaceLogEntries(logData: List<AgathaEventData>) {
    }

    override fun logEvent(
        statusCode: Int,
        url: String,
        method: String,
        responseBody: String,
        errorCode: String
    ) {
    }

    override fun sendLogWithResponse(
        pageName: String,
        timeoutData: TimeoutData,
        httpResponseData: HttpResponseData,
        deviceStatus: DeviceStatus
    ) {
    }

    /**
     * Clearing logs for a guid has no effect because nothing is held.
     */
    override fun clearLogsFor(guid: String) {
    }

    override fun markLogsSent(list: List<String>?) {
    }

    override fun reportLog(
        url: String,
        message: String?,
        deviceStatus: DeviceStatus
    ) {
    }
}
