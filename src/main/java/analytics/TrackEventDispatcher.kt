/*
 * Builds analytics hit maps and sends them off the calling thread through a shared track service.
 * The constructor gathers fixed app and device values into commonParams once. Each sendV2 call
 * re-reads time zone, carrier and storage at most once per 30 minutes and counts CPUs once. It
 * then layers common values, caller extras and per-hit identity fields into a fresh map. That map
 * goes to a coroutine on the default dispatcher. Fields are read and written without locking.
 */
package analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import androidx.compose.runtime.internal.StabilityInferred
import api.TrackServiceHolder
import app.rx.ErrorHandler
import app.settings.LanguageSettings
import app.startup3.AppPreferences
import com.torlanix.base.config.ConfigManager
import java.io.File
import java.text.DecimalFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class TrackEventDispatcher(
    private val context: Context,
    private val idManager: AppPreferences,
    private val timeProvider: TimeProvider,
    private val advertisingIdProvider: AdvertisingIdProvider
) {
    /**
     * Shared across calls: filled with fixed keys in init, overwritten with refreshed device
     * values on each sendV2, then copied into every hit.
     */
    private val commonParams: HashMap<String, String> = HashMap()
    private val deviceInfo: LanguageSettings = LanguageSettings(context)
    /**
     * -1 means no refresh has run yet, which forces the first sendV2 to collect time zone, carrier
     * and storage.
     */
    private var lastTrackTime: Long = -1
    /**
     * Each send is launched in this scope on Dispatchers.Default, so sendV2 returns before the
     * service call runs.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Storage values are in whole GiB; -1 marks that nothing has been measured yet.
     */
    private var totalStorage: Long = -1
    private var availableStorage: Long = -1
    private var timezoneName: String = ""
    private var timezoneId: String = ""
    /**
     * Sentinel: the carrier is looked up only while this value is unchanged, so any name read
     * once, even an empty one, is kept.
     */
    private var carrierName: String = "NoCarrier"
    /**
     * 0 means not counted yet; the count is taken on the first sendV2.
     */
    private var cpuCount = 0

    init {
        var versionName = ""
        var versionCode = -1
        // If the package lookup fails, the version name stays empty and the code stays -1.
        try {
            val pinfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = pinfo.versionName?:""
            versionCode = pinfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {

        }

        commonParams["aev"] = "a2"
        commonParams["aid"] = ConfigManager.getAppId().toString()
        commonParams["av"] = versionName
        commonParams["asv"] = versionCode.toString()
        commonParams["aov"] = Build.VERSION.RELEASE
        commonParams["adm"] = Build.MODEL
        // Width x height in pixels, e.g. 1080x2400.
        commonParams["sr"] = context.resources.displayMetrics.widthPixels.toString() +
                "x" + context.resources.displayMetrics.heightPixels
        val locale = Locale.getDefault()
        // Language and country joined by a dash, e.g. en-US; an empty country gives en-.
        commonParams["ul"] = locale.language + "-" + locale.country
        commonParams["v"] = "1"
        val df = DecimalFormat("#.##")
        // At most two decimals, e.g. density 3.0 gives 3 and 1.5 gives 1.5.
        commonParams["asd"] = df.format(context.resources.displayMetrics.density.toDouble())
    }

    /**
     * Builds one hit from common values, extraMaps and identity fields, then sends it
     * asynchronously; an empty eventId leaves out evtid.
     */
    fun sendV2(extraMaps: HashMap<String, String>, eventId: String) {
        val hm = HashMap<String, String>()
        // 30 * 60 * 1000 = 1,800,000 ms, so calls inside that window reuse the cached device
        // values.
        if (lastTrackTime == -1L || System.currentTimeMillis() - lastTrackTime >= 30 * 60 * 1000) {
            lastTrackTime = System.currentTimeMillis()
            try {
                val tz = TimeZone.getDefault()
                // The short name follows whether daylight time applies right now; on any error the
                // previous name and id stay.
                timezoneName = tz.getDisplayName(tz.inDaylightTime(Date()), TimeZone.SHORT)
                timezoneId = tz.id
            } catch (e: AssertionError) {
            } catch (e: Exception) {
            }
            if (carrierName == "NoCarrier") {
                try {
                    val telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    carrierName = telephonyManager.networkOperatorName
                } catch (e: Exception) {
                }
            }
            try {
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    val svar = Environment.getExternalStorageDirectory()
                    val statFs = StatFs(svar.path)
                    // Both factors are widened to Long before multiplying, so large volumes do not
                    // overflow Int before the division by 2^30.
                    totalStorage = Math.round(
                        statFs.blockCount.toLong() * statFs.blockSize.toLong() / 1073741824.0
                    ) // 1024*1024*1024
                } else if (totalStorage < 0) {
                    totalStorage = 0
                }
                // Rounds bytes to whole GiB, e.g. 34,359,738,368 bytes gives 32; if storage is not
                // mounted on the first refresh the value is 0, and later the last value is kept.
            } catch (e: Exception) {
            }
            try {
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    val avar = Environment.getExternalStorageDirectory()
                    val statfs = StatFs(avar.path)
                    // Same GiB rounding as the total, but counting only blocks available to the
                    // app.
                    availableStorage = Math.round(
                        statfs.availableBlocks.toLong() * statfs.blockSize.toLong() / 1073741824.0
                    ) // 1024*1024*1024
                } else if (availableStorage < 0) {
                    availableStorage = 0
                }
            } catch (e: Exception) {
            }
        }
        // Written on every call, even inside the window, so each hit carries the latest cached
        // values.
        commonParams["ata"] = timezoneName
        commonParams["ac"] = carrierName
        if (cpuCount <= 0) {
            try {
                val dir = File("/sys/devices/system/cpu/")
                // Counts the entries accepted by CpuFilter; a null listing or an exception leaves
                // the count at 0 for the fallback.
                val files = dir.listFiles(CpuFilter())
                if (files != null) {
                    cpuCount = files.size
                }
            } catch (e: Exception) {
            }
            if (cpuCount <= 0) {
                // The fallback keeps the count at least 1, so this whole block runs on the first
                // call only.
                cpuCount = Math.max(Runtime.getRuntime().availableProcessors(), 1)
            }
        }
        commonParams["acc"] = cpuCount.toString()
        commonParams["aes"] = totalStorage.toString()
        commonParams["afes"] = availableStorage.toString()
        commonParams["adt"] = timezoneId
        // Insertion order sets precedence: commonParams can replace did, extraMaps can replace
        // both, and the keys put afterwards override all of them.
        hm["did"] = advertisingIdProvider.getAdvertisingId().orEmpty()
        hm.putAll(commonParams) // common
        hm.putAll(extraMaps)
        hm["ht"] = System.currentTimeMillis().toString() //hittime
        hm["cid"] = idManager.getStringPreference("com.torlanix.app.guid")
        hm["ccode"] = ConfigManager.getCountryCode()
        hm["ch"] = "android"
        hm["ld"] = deviceInfo.getSwitchLanguage2()
        hm["cud"] = deviceInfo.getSwitchCurrency2()
        val memberCode = idManager.getMemberCode()
        // uid is included only when a member code is stored.
        if ("" != memberCode) {
            hm["uid"] = memberCode
        }
        // ouid is added only while the configBO flag is set.
        if (ConfigManager.configBO) {
            val outerMemberCode = ConfigManager.getOuterMemberCode()
            hm["ouid"] = outerMemberCode
        }
        if (eventId.isNotEmpty()) {
            hm["evtid"] = eventId
        }
        // android ADVT
        hm["advt"] = "1"

        // app type
        hm["appt"] = "1"

        //insert the user data if exist
        val emValue = FacebookEventUtils.getUserDataValue(context, "em")
        val phValue = FacebookEventUtils.getUserDataValue(context, "ph")

        // em and ph are added only when non-empty.
        if (emValue.isNotEmpty()) {
            hm["em"] = emValue
        }
        if (phValue.isNotEmpty()) {
            hm["ph"] = phValue
        }
        // hm is built fresh on each call, so later sendV2 calls do not change what this send
        // posts; a null trackService skips the send.
        scope.launch {
            runCatching {
                val trackService = TrackServiceHolder.trackService
                trackService?.collectV2(hm)
            }.onFailure {
                val record = false
                if (record) {
                    ErrorHandler.handleError(it)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun sendDefault(tracker : TrackEventDispatcher, m: HashMap<String, String>) {
            // Java-callable entry that sends with an empty eventId, so no evtid key is added.
            tracker.sendV2(m, "")
        }
    }
}
