/*
 * Turns DynamicLinkParameters into a Firebase short dynamic link and suspends the caller until the
 * Firebase task reports back. Separate builders are filled from the app config and from the
 * non-null parameter fields. All of them are then attached to a single link request, and that
 * request's success or failure resumes the coroutine.
 */
package dynamiclink2

import android.net.Uri
import app.image.CrashLogger
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.torlanix.base.config.AppConfig
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object ShortLinkCreator {

    /**
     * Builds a Firebase short dynamic link for [params]; a failure is reported
     * to the crash logger and rethrown to the caller.
     */
    suspend fun createShortLink(params: DynamicLinkParameters): String {
        // suspendCoroutine hands the continuation to the Firebase listeners, and the task fires
        // only one of the two, so it is resumed once.
        return suspendCoroutine { continuation ->
            val package_name = AppConfig.androidPackageName()
            val androidParamsBuilder = DynamicLink.AndroidParameters.Builder(package_name)
            val iPhoneParamsBuilder = DynamicLink.IosParameters.Builder(AppConfig.iosBundleId.value)
            val googleAnalyticsParamsBuilder = DynamicLink.GoogleAnalyticsParameters.Builder()
            val socialMetaTagParamsBuilder = DynamicLink.SocialMetaTagParameters.Builder()

            // Only "WEB" and "APP" change the platform builders. WEB sends both platforms to the
            // target URL as the fallback, APP gives iOS an App Store id, and any other value sets
            // neither.
            if (AppConfig.fallbackType.value == "WEB") {
                androidParamsBuilder.setFallbackUrl(Uri.parse(params.targetUrl))
                iPhoneParamsBuilder.setFallbackUrl(Uri.parse(params.targetUrl))
            } else if (AppConfig.fallbackType.value == "APP") {
                iPhoneParamsBuilder.setAppStoreId(AppConfig.appStoreId.value)
            }

            // Each analytics field is set only when both analyticsInfo and that field are
            // non-null; with a null analyticsInfo the empty builder is still attached below.
            params.analyticsInfo?.source?.let { googleAnalyticsParamsBuilder.setSource(it) }
            params.analyticsInfo?.medium?.let { googleAnalyticsParamsBuilder.setMedium(it) }
            params.analyticsInfo?.campaign?.let { googleAnalyticsParamsBuilder.setCampaign(it) }
            params.analyticsInfo?.term?.let { googleAnalyticsParamsBuilder.setTerm(it) }
            params.analyticsInfo?.content?.let { googleAnalyticsParamsBuilder.setContent(it) }

            params.socialMetaTag?.description?.let {
                socialMetaTagParamsBuilder.setDescription(it)
            }
            // The image URL is parsed into a Uri, while the other two social fields pass through
            // as strings.
            params.socialMetaTag?.imageUrl?.let {
                socialMetaTagParamsBuilder.setImageUrl(Uri.parse(it))
            }
            params.socialMetaTag?.title?.let {
                socialMetaTagParamsBuilder.setTitle(it)
            }

            // The target URL is also the deep link, forced redirect is off, and the SHORT suffix
            // is requested.
            val dynamicLinkTask = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(params.targetUrl))
                .setDomainUriPrefix(AppConfig.domainUriPrefix.value)
                .setAndroidParameters(androidParamsBuilder.build())
                .setIosParameters(iPhoneParamsBuilder.build())
                .setSocialMetaTagParameters(socialMetaTagParamsBuilder.build())
                .setGoogleAnalyticsParameters(googleAnalyticsParamsBuilder.build())
                .setNavigationInfoParameters(
                    DynamicLink.NavigationInfoParameters.Builder()
                        .setForcedRedirectEnabled(false).build(),
                ).buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)

            dynamicLinkTask
                .addOnSuccessListener { shortDynamicLink ->
                    continuation.resume(shortDynamicLink.shortLink.toString())
                }.addOnFailureListener { exception ->
                    val crashLogger by CrashLogger.crashLoggerLazy
                    crashLogger.recordException(Exception("Create Firebase Dynamic Link Failed!", exception))
                    continuation.resumeWithException(exception)
                }
        }
    }
}
