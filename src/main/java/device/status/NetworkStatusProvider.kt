/*
 * Collects a one-shot snapshot of device conditions into a DeviceStatus: connection state, a
 * coarse connection quality label, the app standby bucket, the background data restriction status,
 * the battery percentage and the charging state. Each value is read from its system service on
 * every call, and no state is kept between calls. Lookups cast with as? fall back to "UNKNOWN", 0
 * or false instead of failing when the service is absent.
 */
package device.status

import android.app.usage.UsageStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import androidx.core.net.ConnectivityManagerCompat
import app.image.ConnectionChecker
import app.monitor.DeviceStatus

object NetworkStatusProvider {
    fun getDeviceStatus(context: Context): DeviceStatus {
        // Stored as isNetworkConnected. The quality label below asks ConnectionChecker again
        // rather than reusing this value.
        val hasNetworkConnection = ConnectionChecker.isConnected(context)

        /* Rough quality label of the active connection */
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when no network is active, which sends the label to "NoConnection".
        val activeNetwork = connectivityManager.activeNetworkInfo

        val networkSpeedLabel =
            if (ConnectionChecker.isConnected(context) && activeNetwork != null) {
                // For example, a connected Wi-Fi network gives "Wifi", while types other than
                // Wi-Fi and mobile, such as Ethernet, give "Unknown".
                when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> "Wifi"
                    // Mobile subtypes map to fixed labels: the listed 3G/4G types give "Good",
                    // GPRS, EDGE, 1xRTT and iDEN give "Fair", CDMA gives "Poor", and any other subtype
                    // gives "Unknown".
                    ConnectivityManager.TYPE_MOBILE -> when (activeNetwork.subtype) {
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_LTE -> "Good"

                        TelephonyManager.NETWORK_TYPE_CDMA -> "Poor"
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN -> "Fair"

                        else -> "Unknown"
                    }

                    else -> "Unknown"
                }
            } else {
                "NoConnection"
            }

        val usageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager

        // When the service is missing, the subject is null and matches no branch, so the result is
        // "UNKNOWN". Any bucket value not listed here also gives "UNKNOWN".
        val appStandbyBucket = when (usageStatsManager?.appStandbyBucket) {
            UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "ACTIVE_BUCKET"
            UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "WORKING_BUCKET"
            UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "FREQUENT_BUCKET"
            UsageStatsManager.STANDBY_BUCKET_RARE -> "RARE_BUCKET"
            UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "RESTRICTED_BUCKET"
            else -> "UNKNOWN"
        }

        // The manager is fetched again here. Any status other than the three listed gives
        // "UNKNOWN".
        val backgroundNetworkRestriction = when (
            ConnectivityManagerCompat.getRestrictBackgroundStatus(
                context.applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE,
                ) as ConnectivityManager,
            )
        ) {
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED -> "BACKGROUND_NETWORK_ALLOWED"
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> "BACKGROUND_NETWORK_RESTRICTED"
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED -> "BACKGROUND_NETWORK_FORBIDDEN"
            else -> "UNKNOWN"
        }

        // Capacity is read as a percentage. When the battery service cannot be obtained, the level
        // falls back to 0.
        val batteryLevel = (context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)
            ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0

        // Comparing to true turns a missing service, and so a null result, into false.
        val isCharging =
            (context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)?.isCharging == true

        return DeviceStatus(
            isNetworkConnected = hasNetworkConnection,
            connectStatus = networkSpeedLabel,
            standbyBucket = appStandbyBucket,
            restrictStatus = backgroundNetworkRestriction,
            batteryLevel = batteryLevel,
            isCharging = isCharging,
        )
    }
}
