/*
 * Bundles the target URL with optional analytics and social preview data.
 */
package dynamiclink2

data class DynamicLinkParameters(
    val targetUrl: String,
    val analyticsInfo: AnalyticsInfo? = null,
    val socialMetaTag: SocialMetaTag? = null,
)
