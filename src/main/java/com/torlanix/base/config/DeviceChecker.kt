package com.torlanix.base.config

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Whether the device supports the Google Play services features of the app (push, maps, sign-in).
 */
class DeviceChecker(private val context: Context) {

    fun isSupported(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
