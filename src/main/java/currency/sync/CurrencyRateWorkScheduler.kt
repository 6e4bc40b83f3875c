/*
 * Bundles a WorkManager instance, a CurrencyRateUpdater and a constraint set requiring a connected
 * network, all built once per instance from the given context.
 */
package currency.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkManager

class CurrencyRateWorkScheduler(context: Context) {
    val workManager = WorkManager.getInstance(context)
    val currencyRateUpdater = CurrencyRateUpdater(context)

    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
}
