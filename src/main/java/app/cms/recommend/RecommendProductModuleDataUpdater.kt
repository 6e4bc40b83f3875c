/*
 * Loads recommended products for one CMS module and pushes the parsed result to the page through
 * updateModuleData. ON_RESUME triggers updateData, ON_STOP cancels running loads, and refresh
 * reloads on demand. updateData fetches from the repository when isJooiiEnabled allows it and
 * otherwise publishes a result with no request. Both paths go through getWrapperInBackground,
 * which records analytics and parses on the IO dispatcher before the update returns to the main
 * thread. addModuleResponse must be called before any load, since every path reads moduleResponse.
 */
package app.cms.recommend

import analytics.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import app.cms.CmsRecommendProductRepo
import app.cms.ModuleSingleUpdater
import app.cms.PageType
import app.cms.ScrollObservable
import app.cms.module.CmsModuleItem
import app.cms.product.ProductCardModule
import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.createProvider
import app.rx.ErrorHandler
import buyagain.response.ProductAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.parser.CmsRecommendProductParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recommendation.RecommendationResult

@StabilityInferred(parameters = 0)
class RecommendProductModuleDataUpdater(
    private val cmsType: PageType,
    private val moduleType: CmsModuleEnum,
    private val repo: CmsRecommendProductRepo,
    private val provider: String,
    private val sourceId: String,
    private val qty: Int?,
    private val updateModuleData: ModuleSingleUpdater,
) : ModuleDataUpdater, ScrollObservable.ScrollObserver {

    /**
     * SupervisorJob keeps one failed load from cancelling the whole scope, and Dispatchers.Main
     * means updateModuleData is invoked on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Set by addModuleResponse; reading it earlier throws UninitializedPropertyAccessException,
     * which the try block in updateData passes to ErrorHandler.
     */
    private lateinit var moduleResponse: CmsModuleItem<*, *>
    /**
     * Controls the cache=true placeholder in fetchAPI. ON_RESUME clears this flag before loading,
     * so the placeholder is emitted only for loads started before the first resume, for example
     * through refresh.
     */
    private var isFirst = true
    override val type: CmsModuleEnum
        get() = moduleType

    override fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>) {
        this.moduleResponse = moduleResponse
    }

    override fun onLifecycleEvent(state: Lifecycle.Event) {
        // cancelChildren stops in-flight loads but leaves the scope's own job active, so later
        // launches from updateData still run.
        when (state) {
            Lifecycle.Event.ON_RESUME -> {
                isFirst = false
                updateData()
            }

            // Loads still running when the page stops are cancelled; ON_RESUME loads again.
            Lifecycle.Event.ON_STOP -> scope.coroutineContext.cancelChildren()

            else -> Unit
        }
    }

    /**
     * Scroll callbacks are ignored; in this class, loading starts only from ON_RESUME, refresh or
     * a direct updateData call.
     */
    override fun onVisibleRangeChanged(head: Int, tail: Int) {}
    override fun onObserversChanged(data: ArrayList<*>?) {}

    override fun refresh() {
        updateData()
    }

    fun updateData() {
        scope.launch {
            try {
                val sourceType = RecommendProvider.fromValue(provider)
                if (repo.isJooiiEnabled(sourceType, sourceId)) {
                    fetchAPI()
                } else {
                    // No request is made on this path; the module receives a result built only
                    // from the title returned by getModeName.
                    val recommendProductResult = RecommendationResult(
                        title = getModeName(),
                    )
                    val wrapper = getWrapperInBackground(
                        recommendProductResult,
                        false,
                        moduleResponse
                    )
                    updateModuleData(moduleResponse.moduleKey, wrapper)
                }
            } catch (t: Throwable) {
                ErrorHandler.handleError(t)
            }
        }
    }

    /**
     * This can send two updates: a cache=true placeholder while isFirst holds, then the repository
     * result. If the repository call throws, the second update is skipped and the exception
     * reaches the catch in updateData.
     */
    private suspend fun fetchAPI() {
        if (isFirst) {
            val recommendProductResult = RecommendationResult(
                title = getModeName(),
            )
            val wrapperOnStart = getWrapperInBackground(recommendProductResult, true, moduleResponse)
            updateModuleData(moduleResponse.moduleKey, wrapperOnStart)
        }

        val recommendProductResult = repo.getRecommendProducts(
            cmsType,
            moduleType,
            RecommendProvider.fromValue(provider),
            sourceId,
            qty
        )
        val wrapper = getWrapperInBackground(
            recommendProductResult,
            false,
            moduleResponse
        )
        updateModuleData(moduleResponse.moduleKey, wrapper)
    }

    fun getModeName(): String {
        val sourceType = RecommendProvider.fromValue(provider)
        // A null provider from createProvider yields an empty title.
        return if (repo.isJooiiEnabled(sourceType, sourceId)) {
            sourceType.createProvider(repo.context)
                ?.getRecommendTitle()
                .orEmpty()
        } else {
            ""
        }
    }

    private suspend fun getWrapperInBackground(
        recommendProductResult: RecommendationResult,
        cache: Boolean,
        moduleResponse: CmsModuleItem<*, *>,
    ): CmsModuleWrapper<ProductCardModule> {
        // Analytics fire only for non-empty results, using the module's title text when its
        // isTurnOn flag is set and an empty string otherwise. The cast assumes the attributes are
        // ProductAttributesResponse and throws ClassCastException if they are not.
        if (recommendProductResult.products.isNotEmpty()) {
            val moduleTitle = (moduleResponse.attributes as ProductAttributesResponse)
                .title
                ?.takeIf { it.isTurnOn }
                ?.text
                .orEmpty()
            AnalyticsTracker.getInstance().trackRecommendProduct(
                RecommendationResult(moduleTitle, recommendProductResult.products, recommendProductResult.tracking, recommendProductResult.copyRight)
            )
        }

        // Parsing runs on IO and the first parsed wrapper is returned; first() throws
        // NoSuchElementException if the parser yields none.
        return withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            CmsRecommendProductParser(recommendProductResult, moduleType, cache).parse(moduleResponse as CmsModuleItem<Any?, Any?>)
                .first()
        }
    }

    /**
     * Equality covers only the constructor values, so two updaters with the same configuration are
     * equal whatever their moduleResponse, isFirst or pending loads.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendProductModuleDataUpdater) return false

        if (cmsType != other.cmsType) return false
        if (moduleType != other.moduleType) return false
        if (repo != other.repo) return false
        if (provider != other.provider) return false
        if (sourceId != other.sourceId) return false
        if (qty != other.qty) return false
        if (updateModuleData != other.updateModuleData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cmsType.hashCode()
        result = 31 * result + moduleType.hashCode()
        result = 31 * result + repo.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + sourceId.hashCode()
        // A null qty contributes 0, which keeps hashCode consistent with equals.
        result = 31 * result + (qty ?: 0)
        result = 31 * result + updateModuleData.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecommendProductModuleDataUpdater(cmsType=$cmsType, moduleType=$moduleType, repo=$repo, provider=$provider, sourceId=$sourceId, qty=$qty, updateModuleData=$updateModuleData)"
    }


}
