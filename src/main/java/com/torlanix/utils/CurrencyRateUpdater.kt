package com.torlanix.utils

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.torlanix.base.config.AppConfig
import com.torlanix.base.utils.currencyrate.UpdateCurrencyRateWorker
import currency.sync.CurrencyRateWorkScheduler
import app.startup3.AppConfigAccessor
import java.util.concurrent.TimeUnit

/**
 * Observes a lifecycle. On start it schedules the periodic currency rate update work when it is
 * enabled in the config settings; on stop it cancels the scheduled work.
 */
class CurrencyRateUpdater(context: Context) {

    private val currencyRateWorkScheduler = CurrencyRateWorkScheduler(context)

    private val workManager: WorkManager
        get() = currencyRateWorkScheduler.workManager

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            scheduleCurrencyRateUpdate()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // Stopping cancels all work with the tag, including work that another owner may have
            // enqueued with it.
            workManager.cancelAllWorkByTag(TAG_UPDATE_CURRENCY_RATE)
        }
    }

    fun scheduleCurrencyRateUpdate() {
        val appConfigs = AppConfigAccessor.getConfigSetting(AppConfig)
        val shouldFrequentlyUpdate = appConfigs.updateCurrencyRateShouldFrequentlyUpdate
        // The interval is narrowed to Int and widened back, so values beyond Int range are
        // truncated; WorkManager also raises any interval below its minimum of 15 minutes.
        val updateCurrencyRateIntervalSec = appConfigs.updateCurrencyRateIntervalSec.toInt()
        // When frequent updates are off nothing is scheduled, and work already enqueued is left in
        // place.
        if (shouldFrequentlyUpdate) {
            val workRequest = PeriodicWorkRequest.Builder(
                workerClass = UpdateCurrencyRateWorker::class.java,
                repeatInterval = updateCurrencyRateIntervalSec.toLong(),
                repeatIntervalTimeUnit = TimeUnit.SECONDS
            )
                .setConstraints(currencyRateWorkScheduler.constraints)
                .addTag(TAG_UPDATE_CURRENCY_RATE)
                .build()

            // REPLACE cancels the running periodic work and enqueues the new request, so every
            // onStart restarts the timer with the latest interval.
            workManager.enqueueUniquePeriodicWork(
                "UPDATE_CURRENCY_RATE_PERIODICALLY",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
        }
    }

    companion object {
        private const val TAG_UPDATE_CURRENCY_RATE = "UPDATE_CURRENCY_RATE"
        /**
         * Holder for the shared instance; getInstance creates it on first use.
         */
        var instance: CurrencyRateUpdater? = null

        /** The shared instance, built on the application context the first time. */
        @JvmStatic
        fun getInstance(context: Context): CurrencyRateUpdater =
            instance ?: CurrencyRateUpdater(context.applicationContext).also { instance = it }
    }
}
