/*
 * Runs one attempt to refresh currency exchange rates off the main thread for WorkManager. Any
 * throwable from the update asks WorkManager to retry, and a clean return reports success.
 */
package com.torlanix.base.utils.currencyrate

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.errorcode.ErrorCodeFormatter
import currency.sync.CurrencyRateUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCurrencyRateWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val repository = CurrencyRateUpdater(context)

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            // runAttemptCount starts at 0, so attempts 0, 1 and 2 run the update and the fourth
            // attempt gives up with failure.
            if (runAttemptCount > 2) {
                return@withContext Result.failure()
            }
            try {
                repository.updateCurrencyExchangeRate(ErrorCodeFormatter.PageType.Unknown)
            } catch (tr: Throwable) {
                return@withContext Result.retry()
            }
            Result.success()
        }
}
