/*
 * Sends the referral data from the work input to the insert endpoint, but only if the click
 * happened within the last day. resultFromInsert turns the response body into the work result, and
 * HTTP errors trigger a retry.
 */
package com.torlanix.base.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.image.RefereeLinkHandler
import api.WebApiClient
import com.torlanix.data.model.referee.RefereeInsert
import retrofit2.HttpException

class RefereeWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return try {
            val guidKey = inputData.getString("GUID_Key")
            val shopId = inputData.getInt("ShopId", 0)
            // Missing location and employee ids are read as -1 and become null. The location goes
            // back to -1 for the request, while the employee id is sent as null.
            val locationId = inputData.getInt("LocationId", -1).takeIf { it != -1 }
            val employeeId = inputData.getInt("EmployeeId", -1).takeIf { it != -1 }
            val refereeClickTime = inputData.getLong("RefereeClickTime", 0)
            // The window is 86,400,000 ms. A missing click time defaults to 0, so the check fails
            // and the work ends with the reason "over one day".
            val isValid = System.currentTimeMillis() - refereeClickTime <= 1000 * 60 * 60 * 24
            if (!isValid) {
                return Result.failure(Data.Builder().putString("reason", "over one day").build())
            }

            val response = WebApiClient.getWebApiService().insertAppReferee(
                guid = guidKey.orEmpty(),
                shopId = shopId,
                locationId = locationId ?: -1,
                empId = employeeId,
                isRequireLogin = true,
                sourceTypeDef = RefereeLinkHandler.ReferralLinkType.BIND_REFEREE.value
            )

            resultFromInsert(response?.body())
        } catch (e: HttpException) {
            Result.retry()
        }
    }

    companion object {
        @JvmStatic
        fun resultFromInsert(body: RefereeInsert?): ListenableWorker.Result {
            return body?.run {
                body.toString()
                if (returnCode == "API0001")
                    ListenableWorker.Result.success()
                else
                    ListenableWorker.Result.failure(Data.Builder().putString("reason", returnCode).build())
            } ?: ListenableWorker.Result.failure(Data.Builder().putString("reason", "no data").build())
        }
    }
}
