package app.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType

/**
 * Provides [Constraints] that require a connected network.
 */
class NetworkConstraints(appContext: Context) {

    /**
     * Built once per instance; any WorkRequest using these constraints waits until the device
     * reports a connected network of any type.
     */
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
}
