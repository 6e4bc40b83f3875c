/*
 * Loads sidebar data in three ways: the whole sidebar as one CDN GraphQL flow handed to
 * SidebarCallbacks, per-category custom nav lists that are also cached in SidebarStatusStore, and
 * the referee toggle through an Rx request that falls back to local config. Each instance keeps
 * its own section-loaded flags and a copy of the saved scroll positions. requestApi relies on
 * createSidebarFlow, which reads the CMS setting and shop id at call time.
 */
package sidebar2

import api.GraphQLApiClient
import api.isHasReferee
import app.navigation5.SidebarContent
import app.rx.CompositeDisposableHelper
import app.torvilin.toErrorFlow
import app.torvilin.toResponseFlow
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.graphql.api.sidebar.Android_getCategoryRecommendBrandQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.config2.ContentType
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import sidebar3.SidebarCustomNavItem

class SidebarRepo(
    flags: Int = 0,
    val sidebarStatus: SidebarStatusStore = SidebarStatusStore,
) {
    /**
     * Holds the Rx subscription made by requestRefereeToggle.
     */
    private val cache = CompositeDisposableHelper()
    var isFirstLoad: Boolean = false

    var isLoading = false
    var isRefreshing = false
    /**
     * Per-section loaded flags. resetLoadState clears them along with isLoading and isRefreshing,
     * but it leaves isFirstLoad, retryCount and requestCount as they are.
     */
    var isRecommendLoaded = false
    var isCategoryLoaded = false
    var isActivityLoaded = false
    var isCouponLoaded = false
    var isPromotionLoaded = false
    var retryCount = 0
    var requestCount = 0

    /**
     * Starts as null; being internal, only this module can read or emit sidebar content through
     * it.
     */
    internal val sidebarState = MutableStateFlow<SidebarContent?>(null)

    // 建立時複製目前保存的捲動位置
    var firstVisibleStatus = SidebarStatusStore.firstVisibleStatus.copy()

    /**
     * A snapshot like firstVisibleStatus. Both are read from SidebarStatusStore itself, and the
     * store's setters are private, so changes made here never write back.
     */
    var secondVisibleStatus = SidebarStatusStore.secondVisibleStatus.copy()

    /**
     * Builds the query from the shop id and the category id as a string, keeps only templates that
     * have a title, and caches the list under that string key. For example, templates [titled A,
     * null, untitled B] yield one item. When the response, its data or layoutTemplate is null, the
     * method returns null and caches nothing; an empty list is still cached.
     */
    suspend fun fetchCategoryCustomList(categoryId: Int): ArrayList<SidebarCustomNavItem>? {
        val shopId = ConfigManager.getShopId()
        val query = Android_getCategoryRecommendBrandQuery(
            shopId,
            com.apollographql.apollo.api.Input.optional(categoryId.toString())
        )
        return GraphQLApiClient.query(query = query)?.data?.layoutTemplate?.mapNotNullTo(ArrayList()) { template ->
            template?.title?.let { title ->
                SidebarCustomNavItem(
                    title = title,
                    picUrl = template.picturePath?.fullUrl,
                    link = template.link,
                )
            }
        }?.also {
            sidebarStatus.customListCache[categoryId.toString()] = it
        }
    }


    /**
     * Loads the sidebar (one query for all sections) and hands each section to [listener] once,
     * on the main thread: SidebarDataDispatcher for the data, SidebarLoadErrorHandler for a
     * failed load and SidebarLoadCompletionHandler when the load ends.
     */
    /**
     * Clears every section's loaded flag, so the next requestApi dispatches all sections again.
     */
    fun resetLoadState() {
        isCategoryLoaded = false
        isRecommendLoaded = false
        isLoading = false
        isCouponLoaded = false
        isRefreshing = false
        isActivityLoaded = false
        isPromotionLoaded = false
    }

    /**
     * Each call launches in a new main-thread scope, and flowOn moves the query to IO. catch
     * handles only failures upstream of it. Once collection ends, whether normally or after catch,
     * the completion handler runs.
     */
    fun requestApi(listener: SidebarCallbacks) {
        CoroutineScope(Dispatchers.Main).launch {
            createSidebarFlow()
                .flowOn(Dispatchers.IO)
                .catch { SidebarLoadErrorHandler(this@SidebarRepo, listener).invoke(it) }
                .collect { SidebarDataDispatcher(this@SidebarRepo, listener).invoke(it) }
            SidebarLoadCompletionHandler(this@SidebarRepo, listener).invoke(Unit)
        }
    }

    /**
     * Asks the remote config whether the sidebar referee entry is on; a missing toggle or a failed
     * request falls back to the local referee content setting.
     */
    fun requestRefereeToggle(callback: BooleanCallback) {
        cache.add(
            TorlaNixApiClient.requestSecondary(
                Android_remoteConfig_getSidebarRefereeToggleQuery(ConfigManager.getShopId())
            ).subscribe(
                { response ->
                    val data = response.data
                    // RefereeToggleMapper needs non-null data, so a null body takes the local
                    // setting here before any mapping.
                    BooleanCallbackAdapter(callback).invoke(
                        if (data != null) RefereeToggleMapper(data)
                        else ConfigManager.isContentTypeEnabled(ContentType.Referee)
                    )
                },
                { RefereeFallbackErrorHandler(callback).invoke(it) }
            )
        )
    }

    /**
     * Receives sidebar results from requestApi's handlers; ApiListenerAction also fires
     * onRefreshed.
     */
    interface SidebarCallbacks {
        fun onCompleted()
        fun onRewardPointsLoaded(retrievedPoint: ArrayList<RewardPointItem>)
        fun onActivitiesLoaded(retrievedActivity: ArrayList<ActivityListData>)
        fun onPromotionsLoaded(promotions: ArrayList<Promotion>)
        fun onCouponListLoaded(retrievedCouponList: PhpCouponList)
        fun onECouponsLoaded(retrievedECoupons: ArrayList<CyteRoDetail>)
        fun onRefreshed()
        fun onAttributesLoaded(attributes: CmsSidebarInfo.Attributes)
        fun onCategoriesLoaded(categories: ArrayList<Category>)
        fun onFailed()
    }

    /**
     * Single-result callback that requestRefereeToggle uses on both its success and error paths.
     */
    interface BooleanCallback {
        fun onResult(result: Boolean)
    }

    companion object {
        // 於 IO 執行緒帶入商店編號執行查詢
        suspend fun fetchOnIoDispatcher(value: String, enabled: Boolean) =
            withContext(Dispatchers.IO) { isHasReferee(ConfigManager.getShopId(), value, enabled) }

        fun createSidebarFlow(): SidebarMappedDataFlow {
            // Read once per flow, so toggling custom sidebar afterwards needs a new flow. The
            // custom (CMS) sidebar info is only asked for when the shop uses the CMS.
            val config = CmsConfig.getInstance().hasCms

            // Only the eighth argument varies, following the shop's CMS setting. The shop id is
            // read fresh on each call, and the other arguments are fixed.
            val queryFlow = GraphQLApiClient.queryCdnFlow(
                query = Android_getSidebarQuery(
                    ConfigManager.getShopId(),
                    0,
                    "",
                    true,
                    true,
                    true,
                    true,
                    config,
                    true,
                    true,
                    true,
                ),
            )
            val responseFlow = queryFlow.toResponseFlow()
            // Query errors go to SidebarQueryErrorReporter together with any partial data that
            // came back, cast to the sidebar query's data type.
            val errorFlow = responseFlow.toErrorFlow { errors, data ->
                SidebarQueryErrorReporter(errors, data as Android_getSidebarQuery.Data?)
            }

            // Wraps the error-checked flow in SidebarDataFlow and then SidebarMappedDataFlow; each
            // call builds a separate chain.
            return SidebarMappedDataFlow(SidebarDataFlow(errorFlow))
        }
    }
}
