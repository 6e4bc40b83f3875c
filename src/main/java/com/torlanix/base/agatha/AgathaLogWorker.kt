/*
 * A background upload job that reads the metaId of the oldest stored log and sends every stored
 * row with that metaId in one request. It then deletes those rows. Each run handles one metaId
 * group, and rows for other metaIds wait for later runs.
 */
package com.torlanix.base.agatha

import android.content.Context
import agatha.event.AgathaLog
import agatha.event.AgathaMetaData
import agatha.event.AgathaRequestBody
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.AppLoggerHolder
import com.torlanix.base.agatha.room.AgathaDataBase
import app.logging.AgathaLogModel

class AgathaLogWorker(appContext: Context, params: WorkerParameters):
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val agathaDao = AgathaDataBase.getDatabase(applicationContext).dao()
        val logsCount = agathaDao.countLogs()
        // With nothing stored there is nothing to send, and the run counts as a success.
        if (logsCount == 0L) {
            return Result.success()
        }

        // 撈取最舊的一筆 log 當作 metaData
        val oldestLog = agathaDao.getOldestLog() ?: return Result.success()
        // A null list becomes empty, which gives a request with no events and a delete count of 0.
        val logs: List<AgathaLogModel> = agathaDao.getLogsByMetaId(oldestLog.metaId).orEmpty()

        val metaData = AgathaMetaData(
            lang = oldestLog.lang,
            appVersionSha = oldestLog.appVersionSha,
            appVersion = oldestLog.appVersion,
            shopId = oldestLog.shopId,
            market = oldestLog.market,
            env = oldestLog.env,
            guid = oldestLog.guid,
            userId = oldestLog.userId,
            osVersion = oldestLog.osVersion,
            deviceName = oldestLog.deviceName
        )

        val requestBody = AgathaRequestBody(events = logs.map { AgathaLog(it.event, it.timestamp, it.data) }, metaData = metaData)
        val response = AppLoggerHolder.appLogger.log(requestBody)

        AgathaLogApi.getInstance(applicationContext).flush()

        // Deletes the number of rows just sent for this metaId, so 5 sent means 5 removed. This
        // runs before the response is checked.
        agathaDao.deleteOldestLogs(logs.size, oldestLog.metaId)

        return if (response.isSuccessful) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
