/*
 * Picks a token provider once, on first use, from the reCAPTCHA config and the remote config. It
 * exposes that provider's callback request as a suspend function or as a Flowable. Both paths
 * share the same lazily built instance, so attaching that provider serves both.
 */
package recaptcha

import com.torlanix.base.config.ConfigManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TokenRepository {
    // Real reCAPTCHA only when enabled, configured with a key and switched on; otherwise a no-op provider.
    val tokenProvider: Lazy<TokenProvider> = lazy {
        // Config is read only on first access, so later config changes do not replace the chosen
        // provider.
        val config = ConfigManager.reCaptchaConfig.value
        val remoteConfig = ConfigManager.remoteConfig()
        if (config.isEnable == true) {
            val siteKey = config.androidApiKey
            if (!siteKey.isNullOrBlank() && siteKey.isNotEmpty()) {
                if (remoteConfig.recaptchaEnabled) {
                    RecaptchaTokenProvider(ConfigManager.reCaptchaConfig.value.androidApiKey!!)
                } else {
                    NoOpTokenProvider()
                }
            } else {
                NoOpTokenProvider()
            }
        } else {
            NoOpTokenProvider()
        }
    }

    /**
     * Resumes with whichever callback fires; resuming the continuation a second time would throw.
     */
    suspend fun fetchToken(): String =
        suspendCoroutine { continuation ->
            tokenProvider.value.requestToken({ token ->
                continuation.resume(token)
            }, { error ->
                continuation.resumeWithException(error)
            })
        }

    fun tokenFlow(): Flowable<String> {
        return Flowable.create(CallbackAdapter(this), BackpressureStrategy.BUFFER)
    }
}
