// Stand-in for com.google.android.gms.wallet.AutoResolveHelper (play-services-wallet, not served):
// the error result code and the Status that an error result intent carries.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

object AutoResolveHelper {
    const val RESULT_ERROR = 1

    private const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)

    /**
     * Delivers the task's outcome to the activity as the result of requestCode: an error result
     * when the task failed (the only outcome here, where Google Pay cannot run).
     */
    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { done ->
            if (!done.isSuccessful) {
                val status = (done.exception as? com.google.android.gms.common.api.ApiException)?.status
                val data = Intent().apply { if (status != null) putExtra(EXTRA_STATUS, status) }
                activity.createPendingResult(requestCode, data, android.app.PendingIntent.FLAG_ONE_SHOT or android.app.PendingIntent.FLAG_IMMUTABLE).send(activity, RESULT_ERROR, data)
            }
        }
    }
}
