package app.marketing

import android.content.Context
import app.insider.InsiderRecommendRepo
import app.recommend2.JooiiRecommendSource
import app.sdkinit.InsiderSdkManager
import app.sdkinit.QuantumGraphSdkManager
import app.prirato.RecommendApi
import minevel.recommend.RecommendationRepository
import norroza.RecommendationRepository as ElandRecommendationRepository

/**
 * Recommendation provider definition.
 *
 * Provides lookup by value, creation of the provider's recommendation API
 * and the provider's availability check.
 */
enum class RecommendProvider(val value: String) {
    /**
     * The value strings differ in case ("eLAND", "jooii"), so fromValue callers must pass them
     * exactly.
     */
    Insider("Insider"),
    Minevel("Minevel"),
    Eland("eLAND"),
    Jooii("jooii"),
    Unknown("Unknown");

    companion object {
        /**
         * Factory method to get provider from string value.
         * Returns Unknown if value doesn't match any provider.
         *
         * @param value String value of the provider
         * @return Matching RecommendProvider or Unknown
         */
        fun fromValue(value: String?): RecommendProvider {
            // Matching is exact and case-sensitive, so "eland" or a null value yields Unknown.
            return RecommendProvider.entries.find { it.value == value } ?: Unknown
        }

        /**
         * Extension function to create the provider's recommendation API instance.
         * Returns null for providers without an implementation.
         *
         * @param context Android Context
         * @return RecommendApi instance or null
         */
        fun RecommendProvider.createProvider(context: Context): RecommendApi? {
            // Unknown has no implementation and falls through to null.
            return when (this) {
                Insider -> InsiderRecommendRepo(context)
                Minevel -> RecommendationRepository(context)
                Jooii -> JooiiRecommendSource(context)
                Eland -> ElandRecommendationRepository(context)
                else -> null
            }
        }

        /**
         * Extension function to check provider availability.
         * Insider and Minevel check their own SDK manager's enabled state.
         *
         * @return true if the provider is available and ready to use
         */
        fun RecommendProvider.isAvailable(): Boolean {
            // Jooii and Eland are always available; Unknown never is.
            return when (this) {
                Insider -> InsiderSdkManager.isEnabled()
                Minevel -> QuantumGraphSdkManager.isEnabled
                Jooii -> true
                Eland -> true
                else -> false
            }
        }
    }
}
