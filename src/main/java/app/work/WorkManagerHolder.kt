package app.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkManager

/**
 * Provides lazy access to the [WorkManager] instance together with
 * [Constraints] that require a connected network.
 */
class WorkManagerHolder(private val appContext: Context) {

    /**
     * Resolved on first access rather than in the constructor, so creating the holder does not
     * initialise WorkManager.
     */
    val instance: WorkManager by lazy { WorkManager.getInstance(appContext) }

    /**
     * Built eagerly and shared by all work enqueued through this holder; requires any connected
     * network.
     */
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
}
