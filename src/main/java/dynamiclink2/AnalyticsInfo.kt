/*
 * Holds optional Google Analytics campaign values for one dynamic link.
 */
package dynamiclink2

data class AnalyticsInfo(
    val source: String? = null,
    val medium: String? = null,
    val campaign: String? = null,
    val term: String? = null,
    val content: String? = null,
)
