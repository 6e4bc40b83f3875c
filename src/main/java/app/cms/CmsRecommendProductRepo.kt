/*
 * Fetches recommended products for a CMS module and checks whether Jooii recommendations apply.
 * getRecommendProducts builds a provider from the given RecommendProvider, turns the module type
 * and page type into localized labels, and asks the provider for products. A missing provider or a
 * null reply falls back to RecommendationResult(null, DEFAULT_PRODUCT_SIZE), so callers always get
 * a result.
 */
package app.cms

import recommendation.RecommendationResult
import android.content.Context

import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.createProvider

import com.torlanix.data.model.cms.CmsModuleEnum

class CmsRecommendProductRepo(val context: Context) {

    suspend fun getRecommendProducts(
        pageType: PageType,
        cmsModuleEnum: CmsModuleEnum,
        recommendProvider: RecommendProvider,
        schemaType: String?,
        listDisplayCount: Int?
    ): RecommendationResult {
        // A null provider ends the call at once with the fallback result, before any label is
        // resolved.
        val provider = recommendProvider.createProvider(context)
            ?: return RecommendationResult(null, DEFAULT_PRODUCT_SIZE)

        // Module types other than ProductA, ProductB and ProductC get an empty label.
        val moduleLabel = when (cmsModuleEnum) {
            CmsModuleEnum.ProductA -> context.getString(app.promotion.StringRes2.fa_cms_product_a)
            CmsModuleEnum.ProductB -> context.getString(app.promotion.StringRes2.fa_cms_product_b)
            CmsModuleEnum.ProductC -> context.getString(app.promotion.StringRes2.fa_cms_product_c)
            else -> ""
        }

        val pageTypeLabel = when (pageType) {
            PageType.MainPage -> context.getString(app.promotion.StringRes2.fa_home)
            PageType.HiddenPage -> context.getString(app.promotion.StringRes2.fa_hidden_page)
            PageType.CustomPage -> context.getString(app.promotion.StringRes2.fa_custom_page)
        }

        // A null schemaType is sent as an empty string, while listDisplayCount passes through
        // unchanged, null included.
        return provider.fetchRecommendProductWrapper(
            moduleLabel, pageTypeLabel, schemaType.orEmpty(), listDisplayCount
        ) ?: RecommendationResult(null, DEFAULT_PRODUCT_SIZE)
    }

    /**
     * True only when the stored Jooii switch is on, the source is Jooii and modeId is exactly
     * "p2i". The setting is read afresh on every call.
     */
    fun isJooiiEnabled(sourceType: RecommendProvider, modeId: String): Boolean {
        return RecommendationSettings(context).isJooiiActive &&
            sourceType == RecommendProvider.Jooii &&
            modeId == "p2i"
    }

    companion object {
        private const val DEFAULT_PRODUCT_SIZE = 15
    }
}
