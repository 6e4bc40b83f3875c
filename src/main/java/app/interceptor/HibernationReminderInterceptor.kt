/*
 * Uses outgoing requests as a trigger to schedule a hibernation reminder. This runs at most once
 * per day, and only on Android 11 or later when the app is not exempt from permission auto-revoke.
 */
package app.interceptor

import android.content.Context
import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.config2.ConditionalLazyProperty
import com.torlanix.base.work.HibernationRemindWorker
import hibernation.HibernationConfig
import hibernation.HibernationPrefs
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class HibernationReminderInterceptor(private val appContext: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val prefs by ConditionalLazyProperty(lazy { HibernationPrefs(appContext) })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            !appContext.packageManager.isAutoRevokeWhitelisted) {
            val lastTime = prefs.lastScheduledTime
            // Whole days elapsed since the reminder was last scheduled
            if (((System.currentTimeMillis() - lastTime) / 86400000L).toInt() >= 1) {
                // The timestamp is saved before enqueueing, so later requests within the next day
                // skip scheduling.
                prefs.lastScheduledTime = System.currentTimeMillis()
                val work = OneTimeWorkRequestBuilder<HibernationRemindWorker>()
                    .setInitialDelay(HibernationConfig.defaultInterval, TimeUnit.DAYS)
                    .build()
                // REPLACE drops any pending reminder under this name, so the delay of
                // defaultInterval days restarts from now.
                WorkManager.getInstance(appContext)
                    .enqueueUniqueWork("hibernation_prevent", ExistingWorkPolicy.REPLACE, work)
            }
        }
        return chain.proceed(chain.request())
    }
}
