package analytics

import android.content.Context
import android.content.SharedPreferences

/**
 * Supplies the device's advertising id for analytics and push registration. The id is read from
 * Google Play services (looked up at run time, so a build without Play services simply gets the
 * fallback) and kept in [preferences]; when it differs from the stored one, [getNeedUpdate]
 * turns true until the server has been told (GcmRegister calls setNeedUpdate(false)).
 * NyApp builds the one instance at start through [AnalyticsConfigBuilder] and [setInstance].
 */
class AdvertisingIdProvider private constructor(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val fallbackId: String,
) {
    /** The id as the source reports it, without the fallback. */
    val idSource: IdSource = IdSource()

    /** The current advertising id, the fallback when none can be read. */
    val adInfo: AdInfo
        get() = AdInfo(getAdvertisingId() ?: fallbackId)

    /**
     * Reads the advertising id (blocking: call it off the main thread), stores it and returns it;
     * when it cannot be read, the last stored id, else the fallback id.
     */
    fun getAdvertisingId(): String? {
        val stored = preferences.getString(KEY_ID, null)
        val current = idSource.getAdvertisingId()
        if (current.isNullOrEmpty()) {
            return stored ?: fallbackId
        }
        if (current != stored) {
            preferences.edit()
                .putString(KEY_ID, current)
                .putBoolean(KEY_NEED_UPDATE, true)
                .apply()
        }
        return current
    }

    /** Whether the stored advertising id changed since it was last sent to the server. */
    fun getNeedUpdate(): Boolean = preferences.getBoolean(KEY_NEED_UPDATE, false)

    fun setNeedUpdate(needUpdate: Boolean) {
        preferences.edit().putBoolean(KEY_NEED_UPDATE, needUpdate).apply()
    }

    inner class IdSource {
        /** The id from Google Play services, or null when it is missing or fails. */
        fun getAdvertisingId(): String? {
            return try {
                val client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                val info = client.getMethod("getAdvertisingIdInfo", Context::class.java)
                    .invoke(null, context) ?: return null
                info.javaClass.getMethod("getId").invoke(info) as String?
            } catch (e: Exception) {
                null
            } catch (e: LinkageError) {
                null
            }
        }
    }

    class AdInfo(val id: String)

    class AnalyticsConfigBuilder {
        private var fallbackId: String = ""
        private var context: Context? = null
        private var preferences: SharedPreferences? = null

        fun setFallbackId(fallbackId: String) = apply { this.fallbackId = fallbackId }

        fun setContext(context: Context) = apply { this.context = context.applicationContext ?: context }

        fun setPreferences(preferences: SharedPreferences) = apply { this.preferences = preferences }

        fun build(): AdvertisingIdProvider {
            val context = checkNotNull(context) { "context is not set" }
            val preferences = checkNotNull(preferences) { "preferences are not set" }
            return AdvertisingIdProvider(context, preferences, fallbackId)
        }
    }

    companion object {
        private const val KEY_ID = "advertisingId"
        private const val KEY_NEED_UPDATE = "needUpdate"

        @Volatile
        private var instance: AdvertisingIdProvider? = null

        @JvmStatic
        fun setInstance(provider: AdvertisingIdProvider) {
            instance = provider
        }

        /** The instance NyApp set at start; throws before that. */
        @JvmStatic
        fun getInstance(): AdvertisingIdProvider =
            checkNotNull(instance) { "AdvertisingIdProvider is not set" }
    }
}
