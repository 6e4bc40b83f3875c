// Stand-in for com.google.firebase.dynamiclinks.DynamicLink and its parameter builders
// (firebase-dynamic-links, not served). The builders keep the values they are given; shortening a
// link needs the service and fails.
package com.google.firebase.dynamiclinks

import android.net.Uri
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Builds a DynamicLink that holds only the merged parameter bundle; the library's DynamicLink also
 * offers getUri() with the long link, which this stub does not have.
 */
class DynamicLink private constructor(val parameters: Bundle) {

    class Builder internal constructor() {
        private val parameters = Bundle()

        fun setLink(link: Uri): Builder = apply { parameters.putParcelable("link", link) }

        fun setDomainUriPrefix(domainUriPrefix: String): Builder =
            apply { parameters.putString("domainUriPrefix", domainUriPrefix) }

        fun setAndroidParameters(androidParameters: AndroidParameters): Builder =
            apply { parameters.putAll(androidParameters.parameters) }

        fun setIosParameters(iosParameters: IosParameters): Builder =
            apply { parameters.putAll(iosParameters.parameters) }

        fun setSocialMetaTagParameters(socialMetaTagParameters: SocialMetaTagParameters): Builder =
            apply { parameters.putAll(socialMetaTagParameters.parameters) }

        fun setGoogleAnalyticsParameters(googleAnalyticsParameters: GoogleAnalyticsParameters): Builder =
            apply { parameters.putAll(googleAnalyticsParameters.parameters) }

        fun setNavigationInfoParameters(navigationInfoParameters: NavigationInfoParameters): Builder =
            apply { parameters.putAll(navigationInfoParameters.parameters) }

        fun buildDynamicLink(): DynamicLink = DynamicLink(Bundle(parameters))

        fun buildShortDynamicLink(suffix: Int): Task<ShortDynamicLink> =
            Tasks.forException(UnsupportedOperationException("Dynamic link service not available (suffix $suffix)"))
    }

    class AndroidParameters private constructor(internal val parameters: Bundle) {
        class Builder(packageName: String) {
            private val parameters = Bundle().apply { putString("apn", packageName) }
            fun setFallbackUrl(fallbackUrl: Uri): Builder = apply { parameters.putParcelable("afl", fallbackUrl) }
            fun build(): AndroidParameters = AndroidParameters(parameters)
        }
    }

    class IosParameters private constructor(internal val parameters: Bundle) {
        class Builder(bundleId: String) {
            private val parameters = Bundle().apply { putString("ibi", bundleId) }
            fun setFallbackUrl(fallbackUrl: Uri): Builder = apply { parameters.putParcelable("ifl", fallbackUrl) }
            fun setAppStoreId(appStoreId: String): Builder = apply { parameters.putString("isi", appStoreId) }
            fun build(): IosParameters = IosParameters(parameters)
        }
    }

    class GoogleAnalyticsParameters private constructor(internal val parameters: Bundle) {
        class Builder {
            private val parameters = Bundle()
            fun setSource(source: String): Builder = apply { parameters.putString("utm_source", source) }
            fun setMedium(medium: String): Builder = apply { parameters.putString("utm_medium", medium) }
            fun setCampaign(campaign: String): Builder = apply { parameters.putString("utm_campaign", campaign) }
            fun setTerm(term: String): Builder = apply { parameters.putString("utm_term", term) }
            fun setContent(content: String): Builder = apply { parameters.putString("utm_content", content) }
            fun build(): GoogleAnalyticsParameters = GoogleAnalyticsParameters(parameters)
        }
    }

    class SocialMetaTagParameters private constructor(internal val parameters: Bundle) {
        class Builder {
            private val parameters = Bundle()
            fun setTitle(title: String): Builder = apply { parameters.putString("st", title) }
            fun setDescription(description: String): Builder = apply { parameters.putString("sd", description) }
            fun setImageUrl(imageUrl: Uri): Builder = apply { parameters.putParcelable("si", imageUrl) }
            fun build(): SocialMetaTagParameters = SocialMetaTagParameters(parameters)
        }
    }

    class NavigationInfoParameters private constructor(internal val parameters: Bundle) {
        class Builder {
            private val parameters = Bundle()
            /**
             * Stores efr as 0 when forced redirect is enabled and as 1 when it is not; the library
             * stores 1 for enabled, and an efr of 1 skips the app preview page.
             */
            fun setForcedRedirectEnabled(forcedRedirectEnabled: Boolean): Builder =
                apply { parameters.putInt("efr", if (forcedRedirectEnabled) 0 else 1) }
            fun build(): NavigationInfoParameters = NavigationInfoParameters(parameters)
        }
    }
}
