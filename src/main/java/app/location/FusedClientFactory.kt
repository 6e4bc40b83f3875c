/*
 * Creates a fused location client from the shared resource provider's context; each call makes a
 * new client, so LocationTracker wraps it in lazy to keep one.
 */
package app.location

import app.resources.ResourceProviderHolder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

object FusedClientFactory : () -> FusedLocationProviderClient {

    override fun invoke(): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(
            ResourceProviderHolder.getInstance().provider.context
        )
    }
}
