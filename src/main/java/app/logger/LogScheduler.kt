/*
 * Schedules a single named one-time AgathaLogWorker job that starts after a three-minute delay and
 * only once a network is connected. The caller's ExistingWorkPolicy decides what happens when that
 * job is already queued.
 */
package app.logger

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.torlanix.base.agatha.AgathaLogWorker
import java.util.concurrent.TimeUnit

// 排程邏輯
class LogScheduler(context: Context) {

    private val workManager = WorkManager.getInstance(context)
    /**
     * Every request built here waits until the device has a connected network.
     */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun enqueueLogWork(policy: ExistingWorkPolicy) {
        val workRequest = OneTimeWorkRequest.Builder(AgathaLogWorker::class.java)
            .setInitialDelay(3, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

        // Because the name is fixed, repeated calls act on one job: with KEEP a pending job stays,
        // and with REPLACE a new job starts its three-minute delay again.
        workManager.enqueueUniqueWork("agatha-unique-work", policy, workRequest)
    }

}
