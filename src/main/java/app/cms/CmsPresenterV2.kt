/*
 * Drives a CMS page: it loads modules from CmsRepoV2 and parses each raw module into display
 * wrappers with a parser chosen by its type, on a background dispatcher. It hands the wrappers to
 * CmsView and attaches ModuleDataUpdater objects for the types that fetch live data: catering
 * reservation orders, member card and recommended products. reset() loads the first page, replaces
 * all items and updaters, and stores the parsed list in preferences; on an ApiErrorException the
 * main page falls back to that stored list. start() appends the next page selected by pageIndex.
 * Both loads share isLoading, pageIndex and moduleItems, and stop() clears them before reloading
 * through reset(). All loads run in one main-thread scope whose children cleanUp() cancels.
 */
package app.cms

import android.util.Log
import androidx.lifecycle.Lifecycle
import app.cms.adapter.StabilityMarker
import app.cms.module.CmsModuleItem
import app.cms.recommend.CateringReservationOrderModuleDataUpdater
import app.cms.recommend.MemberCardModuleDataUpdater
import app.cms.recommend.ModuleDataUpdater
import app.cms.recommend.RecommendProductModuleDataUpdater
import app.marketing.RecommendProvider
import app.memberprofile.BrivaNorPreferences
import app.payment2.ReferenceType
import app.rx.ErrorHandler
import api2.GsonHolder
import buyagain.response.ProductAttributesResponse
import com.torlanix.base.config.CmsConfig
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.google.gson.JsonParser
import app.cms.product.ProductCardModule
import app.cms.product.ProductSection
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsIxroRix
import com.torlanix.data.model.cms.model.data.CmsMelmeVia
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.parser.CmsActivityAParser
import com.torlanix.data.model.cms.parser.CmsActivityBParser
import com.torlanix.data.model.cms.parser.CmsBannerAParser
import com.torlanix.data.model.cms.parser.CmsBannerBParser
import com.torlanix.data.model.cms.parser.CmsBannerCParser
import com.torlanix.data.model.cms.parser.CmsBannerDParser
import com.torlanix.data.model.cms.parser.CmsBannerEParser
import com.torlanix.data.model.cms.parser.CmsBannerFParser
import com.torlanix.data.model.cms.parser.CmsBlogAParser
import com.torlanix.data.model.cms.parser.CmsBlogBParser
import com.torlanix.data.model.cms.parser.CmsBoardAParser
import com.torlanix.data.model.cms.parser.CmsBuyAgainProductAParser
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.data.model.cms.parser.CmsCateringReservationParser
import com.torlanix.data.model.cms.parser.CmsHeaderAParser
import com.torlanix.data.model.cms.parser.CmsHeaderBParser
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import com.torlanix.data.model.cms.parser.CmsProductAParser
import com.torlanix.data.model.cms.parser.CmsProductBParser
import com.torlanix.data.model.cms.parser.CmsProductCParser
import com.torlanix.data.model.cms.parser.CmsQuickEntryModuleParser
import com.torlanix.data.model.cms.parser.CmsRecommendProductParser
import com.torlanix.data.model.cms.parser.CmsSearchAParser
import com.torlanix.data.model.cms.parser.CmsThirdPartyAParser
import com.torlanix.data.model.cms.parser.ICmsDataParser
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import java.util.concurrent.CancellationException
import membercollection.MemberCollectionRepo
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Serves the CmsCallbacks entry points start, stop, reset and cleanUp; memberCardService may be
 * null and is passed as is to the member card updater.
 */
class CmsPresenterV2(
    private val cmsType: PageType,
    private val pageId: String?,
    private val cmsRepo: CmsRepoV2,
    internal val cmsView: CmsView,
    private val cmsConfig: CmsConfig,
    private val memberCardService: BrivaNorPreferences?,
    private val cmsMemberCardRepo: StabilityMarker,
    private val cmsRecommendProductRepo: CmsRecommendProductRepo,
) : CmsCallbacks {

    /**
     * Index requested by the next start(). It is set from each response's nextIndex and reset to 0
     * by stop(); once it is negative, start() does nothing.
     */
    private var pageIndex: Int = 0
    /**
     * Holds the imageRoutePath of the latest response, which is passed as imageRoutePath to the
     * parsers.
     */
    private var nextPageCursor: String? = null
    /**
     * Makes loadPage run at most once per presenter, on the first non-main-page reset whose query
     * succeeds.
     */
    private var isPageDescSet = false
    /**
     * Set while a load runs. start() skips while it is set, but reset() does not check it;
     * finishLoading() and cleanUp() clear it.
     */
    private var isLoading = false
    /**
     * Every parsed wrapper shown so far, across all pages. A non-empty list makes reset() return
     * at once.
     */
    private val moduleItems = mutableListOf<Any>()

    /**
     * The SupervisorJob keeps one failing load from cancelling the scope; the Main dispatcher
     * keeps view calls and these fields on the main thread.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Live-data updaters for the modules now shown. Catering reservation orders and member card
     * each have at most one updater, which every later module of that type is added to;
     * recommended product modules get one updater per module.
     */
    private val modulePresenters = mutableListOf<ModuleDataUpdater>()

    /**
     * Dispatches a module item to its corresponding [ModuleDataUpdater] based on type.
     */
    private fun dispatchModule(moduleItem: CmsModuleItem<*, *>) {
        // Each new updater is fed its module, kept in modulePresenters and registered with the
        // view state observable so it receives view events. Its refresh() runs later, after
        // setModules.
        when (moduleItem.type) {
            CmsModuleEnum.CateringReservationOrders -> {
                val existing = modulePresenters.find { it.type == CmsModuleEnum.CateringReservationOrders }
                if (existing != null) {
                    existing.addModuleResponse(moduleItem)
                } else {
                    val updater = CateringReservationOrderModuleDataUpdater(cmsRepo, ModuleListUpdater(this))
                    updater.addModuleResponse(moduleItem)
                    modulePresenters.add(updater)
                    cmsView.viewStateObservable.addObserver(updater)
                }
            }
            CmsModuleEnum.MemberCard -> {
                val existing = modulePresenters.find { it.type == CmsModuleEnum.MemberCard }
                if (existing != null) {
                    existing.addModuleResponse(moduleItem)
                } else {
                    val updater = MemberCardModuleDataUpdater(memberCardService, cmsMemberCardRepo, ModuleListReplacer(this))
                    updater.addModuleResponse(moduleItem)
                    modulePresenters.add(updater)
                    cmsView.viewStateObservable.addObserver(updater)
                }
            }
            CmsModuleEnum.ProductA,
            CmsModuleEnum.ProductB,
            CmsModuleEnum.ProductC,
            -> {
                // Plain product modules get no updater. Recommended ones always get a fresh
                // updater, with no reuse.
                if (isRecommendProduct(moduleItem)) {
                    val attr = moduleItem.attributes as ProductAttributesResponse
                    val provider = attr.productInfo?.provider.orEmpty()
                    val sourceId = attr.productInfo?.sourceId.orEmpty()
                    // Without a configured maximum, the count falls back by module type. For
                    // example, a ProductB module with recommendationMaxCount null asks for 2
                    // items. The else branch cannot occur inside this case.
                    val maxCount = attr.productInfo?.recommendationMaxCount
                        ?: when (moduleItem.type) {
                            CmsModuleEnum.ProductA -> 4
                            CmsModuleEnum.ProductB -> 2
                            CmsModuleEnum.ProductC -> 6
                            else -> null
                        }
                    val updater = RecommendProductModuleDataUpdater(
                        cmsType, moduleItem.type, cmsRecommendProductRepo, provider, sourceId, maxCount, ModuleSingleUpdater(this)
                    )
                    updater.addModuleResponse(moduleItem)
                    modulePresenters.add(updater)
                    cmsView.viewStateObservable.addObserver(updater)
                }
            }
            else -> { /* No dynamic data source for this module type */
            }
        }
    }

    /**
     * Runs each module through the parser chosen by its type and collects every wrapper the
     * parsers return, in module order; one module may add any number of wrappers. The when has no
     * else branch, so a new CmsModuleEnum value needs a parser here and a class in
     * cachedDataClass.
     */
    private suspend fun parseModules(modules: List<CmsModuleItem<*, *>>, imageRoutePath: String?): List<CmsModuleWrapper<*>> =
        suspendCancellableCoroutine { continuation ->
            val result = mutableListOf<CmsModuleWrapper<*>>()
            modules.map { module ->
                if (continuation.isCancelled) {
                    continuation.resumeWith(Result.failure(CancellationException()))
                }
                val parser: ICmsDataParser<*, *, *> = when (module.type) {
                    // Product modules switch to CmsRecommendProductParser when isRecommendProduct
                    // is true, which matches the updater that dispatchModule attaches to the same
                    // module.
                    CmsModuleEnum.ProductA ->
                        if (isRecommendProduct(module)) CmsRecommendProductParser(moduleType = CmsModuleEnum.ProductA) else CmsProductAParser()
                    CmsModuleEnum.ProductB ->
                        if (isRecommendProduct(module)) CmsRecommendProductParser(moduleType = CmsModuleEnum.ProductB) else CmsProductBParser()
                    CmsModuleEnum.ProductC ->
                        if (isRecommendProduct(module)) CmsRecommendProductParser(moduleType = CmsModuleEnum.ProductC) else CmsProductCParser()
                    CmsModuleEnum.HeaderA -> CmsHeaderAParser(imageRoutePath)
                    CmsModuleEnum.HeaderB -> CmsHeaderBParser(imageRoutePath)
                    CmsModuleEnum.BannerA -> CmsBannerAParser(cmsType, imageRoutePath)
                    CmsModuleEnum.BannerB -> CmsBannerBParser(cmsType, imageRoutePath)
                    CmsModuleEnum.BannerC -> CmsBannerCParser(cmsType, imageRoutePath)
                    CmsModuleEnum.BannerD -> CmsBannerDParser(cmsType, imageRoutePath)
                    CmsModuleEnum.BannerE -> CmsBannerEParser(cmsType, imageRoutePath)
                    CmsModuleEnum.BannerF -> CmsBannerFParser(cmsType, imageRoutePath)
                    CmsModuleEnum.BlogA -> CmsBlogAParser(imageRoutePath)
                    CmsModuleEnum.BlogB -> CmsBlogBParser()
                    CmsModuleEnum.ActivityA -> CmsActivityAParser()
                    CmsModuleEnum.ActivityB -> CmsActivityBParser()
                    CmsModuleEnum.BoardA -> CmsBoardAParser()
                    CmsModuleEnum.QuickEntryA -> CmsQuickEntryModuleParser(imageRoutePath)
                    CmsModuleEnum.SearchA -> CmsSearchAParser()
                    CmsModuleEnum.BuyAgainProductA -> CmsBuyAgainProductAParser()
                    CmsModuleEnum.CateringReservation -> CmsCateringReservationParser(imageRoutePath)
                    // Parsed with an empty list; dispatchModule attaches a
                    // CateringReservationOrderModuleDataUpdater for this type.
                    CmsModuleEnum.CateringReservationOrders -> CmsCateringReservationOrdersParser(emptyList(), true)
                    CmsModuleEnum.ThirdPartyA -> CmsThirdPartyAParser()
                    // Parsed from an empty CmsMemberCard; dispatchModule attaches a
                    // MemberCardModuleDataUpdater for this type.
                    CmsModuleEnum.MemberCard -> CmsMemberCardParser(CmsMemberCard())
                }
                // The casts erase each parser's type parameters so one call fits every parser; the
                // when above is what pairs each module type with its parser.
                @Suppress("UNCHECKED_CAST")
                result.addAll((parser as ICmsDataParser<Any?, Any?, *>).parse(module as CmsModuleItem<Any?, Any?>))
            }
            continuation.resume(result)
        }

    /**
     * The modules stored by the last successful first-page load (Gson JSON under [CMS_CACHE_KEY]),
     * each read back as the data type its module type parses to. Entries of an unknown or
     * unreadable type are skipped; nothing stored gives an empty list.
     */
    private fun cachedCmsModules(): List<CmsModuleWrapper<*>> {
        val json = cmsConfig.preferences.getString(CMS_CACHE_KEY, null) ?: return emptyList()
        // Text that is not a JSON array gives an empty list, just as a missing entry does.
        val entries = runCatching { JsonParser.parseString(json).asJsonArray }.getOrNull() ?: return emptyList()
        return entries.mapNotNull { element ->
            runCatching {
                val entry = element.asJsonObject
                val moduleType = GsonHolder.gson.fromJson(entry.get("moduleType"), CmsModuleEnum::class.java)
                // A null module type has no data class, so mapNotNull drops the entry; an entry
                // that throws while being read is dropped the same way.
                val dataClass = cachedDataClass(moduleType) ?: return@runCatching null
                CmsModuleWrapper(GsonHolder.gson.fromJson(entry.get("data"), dataClass), moduleType)
            }.getOrNull()
        }
    }

    /** The data type the parser of [moduleType] produces (see parseModules). */
    private fun cachedDataClass(moduleType: CmsModuleEnum?): Class<*>? = when (moduleType) {
        CmsModuleEnum.ProductA, CmsModuleEnum.ProductB, CmsModuleEnum.ProductC -> ProductCardModule::class.java
        CmsModuleEnum.HeaderA -> CmsHeaderA::class.java
        CmsModuleEnum.HeaderB -> CmsHeaderB::class.java
        CmsModuleEnum.BannerA, CmsModuleEnum.BannerB, CmsModuleEnum.BannerC,
        CmsModuleEnum.BannerD, CmsModuleEnum.BannerE, CmsModuleEnum.BannerF -> CmsBanner::class.java
        CmsModuleEnum.BlogA -> CmsBlogList::class.java
        CmsModuleEnum.BlogB -> CmsBlogB::class.java
        CmsModuleEnum.ActivityA -> CmsActivityA::class.java
        CmsModuleEnum.ActivityB -> CmsActivityB::class.java
        CmsModuleEnum.BoardA -> CmsIxroRix::class.java
        CmsModuleEnum.QuickEntryA -> CmsQuickEntryModule::class.java
        CmsModuleEnum.SearchA -> CmsSearchModule::class.java
        CmsModuleEnum.BuyAgainProductA -> ProductSection::class.java
        CmsModuleEnum.CateringReservation -> CmsCateringReservation::class.java
        CmsModuleEnum.CateringReservationOrders -> CmsCateringReservationOrders::class.java
        CmsModuleEnum.ThirdPartyA -> CmsMelmeVia::class.java
        CmsModuleEnum.MemberCard -> CmsMemberCard::class.java
        null -> null
    }

    /**
     * Callers run this only while their coroutine is still active, so after a cancelled load it is
     * cleanUp() that clears isLoading.
     */
    private fun finishLoading() {
        cmsView.hideLoading()
        isLoading = false
    }

    /**
     * True only when the source type maps to RecommendationId and the provider maps to Jooii;
     * missing productInfo yields empty strings and so false. Both callers pass only ProductA,
     * ProductB or ProductC modules, whose attributes are cast to ProductAttributesResponse.
     */
    private fun isRecommendProduct(module: CmsModuleItem<*, *>): Boolean {
        val attr = module.attributes as ProductAttributesResponse
        val sourceType = attr.productInfo?.sourceType.orEmpty()
        if (ReferenceType.from(sourceType) == ReferenceType.RecommendationId) {
            val provider = attr.productInfo?.provider.orEmpty()
            if (RecommendProvider.fromValue(provider) == RecommendProvider.Jooii) {
                return true
            }
        }
        return false
    }

    /**
     * Appends the next page. It does nothing while a load runs or once pageIndex is negative.
     * Unlike reset(), it keeps existing items and updaters and gives the view only the new page's
     * wrappers.
     */
    override fun start() {
        if (pageIndex < 0) return
        if (!isLoading) {
            isLoading = true
            scope.launch {
                try {
                    val cms = cmsRepo.queryOnlyCenter(pageIndex, cmsType, pageId.orEmpty())
                    // pageIndex and nextPageCursor change before parsing, so they already point
                    // past this page if parsing throws.
                    pageIndex = cms.nextIndex
                    nextPageCursor = cms.imageRoutePath
                    // Parsing runs on Dispatchers.Default; the view and list updates that follow
                    // run back on the main thread.
                    val listViewModuleList = withContext(Dispatchers.Default) {
                        parseModules(cms.moduleResponses, nextPageCursor)
                    }
                    // Dispatch to presenters
                    cms.moduleResponses.forEach { dispatchModule(it) }
                    // Then add items to the adapter and refresh presenters
                    moduleItems.addAll(listViewModuleList)
                    cmsView.setModules(listViewModuleList)
                    // Refreshes every updater, including those attached for earlier pages.
                    modulePresenters.forEach { it.refresh() }
                    if (isActive) {
                        finishLoading()
                    }
                } catch (e: Throwable) {
                    // Errors go to ErrorHandler, and a DisplayCodeException also shows its code.
                    // The finally block finishes loading even if handling throws.
                    try {
                        ErrorHandler.handleError(e)
                        if (isActive) {
                            cmsView.showLoading()
                            if (e is DisplayCodeException) {
                                cmsView.showMessage(e.code)
                            }
                        }
                    } finally {
                        if (isActive) {
                            finishLoading()
                        }
                    }
                }
            }
        }
    }

    override fun stop() {
        // Emptying moduleItems first keeps the reset() below from returning early, so page 0 is
        // reloaded.
        moduleItems.clear()
        pageIndex = 0
        reset()
    }

    /**
     * Loads the first page and replaces everything shown. It runs only while moduleItems is empty,
     * as after stop().
     */
    override fun reset() {
        if (moduleItems.isNotEmpty()) {
            return
        }
        isLoading = true
        val cmsModules = mutableListOf<CmsModuleItem<*, *>>()
        scope.launch {
            try {
                // Member collection ids are fetched first. If this throws, the page is never
                // queried and the outer catch handles the error.
                val repo = MemberCollectionRepo()
                val collectionIds = repo.fetchMemberCollectionIds()
                cmsView.setupMemberCollectionIds(collectionIds)

                val listViewModuleList = try {
                    // The main page queries with its header; other pages query index 0 of the
                    // center.
                    val cms = when (cmsType) {
                        PageType.MainPage -> cmsRepo.queryWithHeader(cmsType, pageId.orEmpty())
                        else -> cmsRepo.queryOnlyCenter(0, cmsType, pageId.orEmpty())
                    }
                    if (cmsType != PageType.MainPage && !isPageDescSet) {
                        cmsView.loadPage(cms.pageTitle.orEmpty())
                        isPageDescSet = true
                    }
                    pageIndex = cms.nextIndex
                    nextPageCursor = cms.imageRoutePath
                    cmsView.setTitle(cms.pageTitle.orEmpty())
                    cmsView.setPageDesc(cms.pageDesc.orEmpty())
                    cmsView.setTopMsgView(cms.topMessageData ?: TopMessageData())
                    // Raw responses are kept for dispatchModule, which runs only after the old
                    // updaters are removed.
                    cmsModules.addAll(cms.moduleResponses)

                    withContext(Dispatchers.Default) {
                        parseModules(cms.moduleResponses, nextPageCursor)
                    }
                } catch (e: ApiErrorException) {
                    Log.e("CmsPresenterV2", "loadFirstPage: load module failed. ${e.message}", e)
                    if (cmsType != PageType.MainPage) {
                        throw e
                    }
                    // The main page falls back to the cached modules
                    cachedCmsModules()
                }

                // Clears both the list and the view before the new list is added.
                moduleItems.clear()
                cmsView.clearModules()
                // The replaced updaters are stopped and leave the view's observers, so only the
                // new ones get its events.
                modulePresenters.filterIsInstance<ScrollObservable.ScrollObserver>().forEach {
                    it.onLifecycleEvent(Lifecycle.Event.ON_STOP)
                    cmsView.viewStateObservable.observers.remove(it)
                }
                // Cleared after stopping, so dispatchModule below starts with no updaters and
                // creates fresh ones.
                modulePresenters.clear()
                // Dispatch to presenters
                cmsModules.forEach { dispatchModule(it) }
                // Then add items to the adapter and refresh presenters
                moduleItems.addAll(listViewModuleList!!)

                // Stored for every page type, replacing the previous entry. On the main-page
                // fallback the cached list itself is written back.
                cmsConfig.preferences
                    .edit()
                    .putString(CMS_CACHE_KEY, GsonHolder.gson.toJson(listViewModuleList))
                    .apply()

                // Unlike start(), the view receives the full first-page list after clearModules().
                cmsView.setModules(listViewModuleList)
                modulePresenters.forEach { it.refresh() }
                if (isActive) {
                    finishLoading()
                }
            } catch (e: Throwable) {
                // While the coroutine is active, non-main pages switch to their content view and a
                // DisplayCodeException shows its code. The main page keeps its current view.
                try {
                    if (isActive) {
                        if (cmsType != PageType.MainPage) {
                            cmsView.showContent()
                        }
                        if (e is DisplayCodeException) {
                            cmsView.showMessage(e.code)
                        }
                    }
                } finally {
                    if (isActive) {
                        finishLoading()
                    }
                }
            }
        }
    }

    override fun cleanUp() {
        // Cancels running loads without cancelling the job itself, and clears isLoading, so later
        // start() or reset() calls still launch.
        job.cancelChildren()
        isLoading = false
    }

    companion object {
        /** Where the parsed modules of the last successful first-page load are kept. */
        private const val CMS_CACHE_KEY = "com.torlanix.cms.theme_config_bff"
    }
}
