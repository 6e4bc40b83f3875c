/*
 * Declares a class whose constructor takes an AnalyticsConfigBuilder but stores no property.
 */
package analytics

class AnalyticsWrapper(wrapper: AdvertisingIdProvider.AnalyticsConfigBuilder)
