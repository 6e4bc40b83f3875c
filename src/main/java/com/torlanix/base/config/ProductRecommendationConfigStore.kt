/*
 * Reads a ProductRecommendationConfig saved as JSON in a private preferences file. Whenever
 * nothing usable is stored, it falls back to a default-built config.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig

class ProductRecommendationConfigStore(context: Context) {
    val sharedPreferences = lazy {
        context.getSharedPreferences(
            "com.torlanix.product.recommedation.config.prefs",
            Context.MODE_PRIVATE
        )
    }

    fun loadConfig(): ProductRecommendationConfig {
        val prefs: SharedPreferences = sharedPreferences.value
        val raw = prefs.getString(
            "com.torlanix.product.recommedation.config",
            ""
        ).orEmpty()
        // A missing or null entry becomes empty through the default and orEmpty, and returns a new
        // default config without parsing.
        if (raw.isEmpty()) {
            return ProductRecommendationConfig()
        }
        return try {
            val type = object : TypeToken<ProductRecommendationConfig>() {}.type
            Gson().fromJson(raw, type)
        } catch (_: Exception) {
            ProductRecommendationConfig()
        }
    }
}
