/*
 * Calls the logout endpoint in the background. HTTP errors ask WorkManager to retry, while any
 * other exception still ends the work as a success, so it is not repeated.
 */
package com.torlanix.base.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.LoginApiProvider
import retrofit2.HttpException

class EndSessionWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return try {
            LoginApiProvider.getLoginApiService().logout("text/html")
            Result.success()
        } catch (e: HttpException) {
            Result.retry()
        } catch (e: Exception) {
            Result.success()
        }
    }
}
