package app.cms.recommend

import androidx.lifecycle.Lifecycle
import api.GraphQLApiClient
import app.cms.CmsRepoV2
import app.cms.ModuleListUpdater
import app.cms.ScrollObservable
import app.cms.data.DataItem
import app.cms.module.CmsModuleItem
import app.image.ScopedTask
import app.location.AccountGate
import com.apollographql.apollo.api.Response as ApiResponse
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

data class CateringReservationOrderModuleDataUpdater(
    private val cmsRepo: CmsRepoV2,
    private val updateModuleData: ModuleListUpdater,
) : ModuleDataUpdater, ScrollObservable.ScrollObserver {

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later refreshes can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var moduleIds: List<Int> = emptyList()
    private var poller: ScopedTask<ApiResponse<Android_reservationOrderListQuery.Data>>? = null
    /**
     * Responses are only collected here and parsed again on every refresh or poll result, so none
     * is lost when new order data arrives.
     */
    private val pendingResponses = mutableListOf<CmsModuleItem<*, *>>()

    /**
     * The poller starts at construction only if the feature is enabled then.
     */
    init {
        createPoller()
    }

    override fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>) {
        pendingResponses += moduleResponse
    }

    override fun refresh() {
        if (isFeatureEnabled()) {
            scope.launch {
                try {
                    // Fetches the same query the poller runs, but once and on demand.
                    val moduleData = GraphQLApiClient.query(Android_reservationOrderListQuery(ConfigManager.getShopId()))
                    updateModuleData(
                        moduleIds,
                        pendingResponses.mapNotNull { maybeData ->
                            moduleData.toCmsModuleWrapper(maybeData)
                        },
                    )
                } catch (t: Throwable) {
                    // Any failure, including a failed query, is reported and the module data is
                    // left unchanged.
                    ErrorHandler.handleError(t)
                }
            }
        }
    }

    override val type: CmsModuleEnum get() = CmsModuleEnum.CateringReservationOrders

    private fun createPoller() {
        if (isFeatureEnabled()) {
            poller?.stop()
            poller = ScopedTask(
                execute = {
                    GraphQLApiClient.query(Android_reservationOrderListQuery(ConfigManager.getShopId()))
                },
                onResult = { data ->
                    updateModuleData(
                        moduleIds,
                        pendingResponses.mapNotNull { maybeData -> data.toCmsModuleWrapper(maybeData) },
                    )
                },
            )
            // Calling this again on resume stops the earlier poller before replacing the
            // reference.
            poller?.start()
        }
    }

    /**
     * A null response or null orders become an empty list, so the parser still runs; responses it
     * cannot parse are dropped by mapNotNull.
     */
    private fun ApiResponse<Android_reservationOrderListQuery.Data>?.toCmsModuleWrapper(moduleResponse: CmsModuleItem<*, *>) =
        this?.data?.catering?.reservationOrders?.filterNotNull().orEmpty().let { reservationOrders ->
            CmsCateringReservationOrdersParser(
                reservationOrders,
                isModuleEnable = isFeatureEnabled(),
            ).parse(moduleResponse as CmsModuleItem<Any?, Any?>).firstOrNull()
        }

    /**
     * ScrollObserver callback. Triggered when scroller moves.
     * First param is the position of the first item on the screen, and second param is the
     * position of the last one. Polling runs only while one of this module's items is visible.
     */
    override fun onVisibleRangeChanged(startOffset: Int, endOffset: Int) {
        if (isFeatureEnabled()) {
            // Offsets are inclusive; for example, a module at index 5 keeps polling for the range
            // 3..5.
            if (moduleIds.any { it in startOffset..endOffset }) {
                poller?.resume()
            } else {
                poller?.pause()
            }
        }
    }

    /**
     * Observer callback, records the positions of the list items of type 20.
     */
    override fun onObserversChanged(data: ArrayList<*>?) {
        // When the feature is disabled the list becomes empty, so no range check can resume the
        // poller.
        moduleIds = data.orEmpty().mapIndexedNotNull { index, dataItem ->
            if (isFeatureEnabled()) {
                index.takeIf { (dataItem as? DataItem<*>)?.type == 20 }
            } else {
                null
            }
        }
    }

    /**
     * Stops the poller on ON_STOP and creates a new one on ON_RESUME.
     */
    override fun onLifecycleEvent(event: Lifecycle.Event) {
        if (isFeatureEnabled()) {
            when (event) {
                // Each ON_RESUME builds and starts a new poller, since ON_STOP only stops the old
                // one.
                Lifecycle.Event.ON_RESUME -> {
                    createPoller()
                }
                Lifecycle.Event.ON_STOP -> {
                    poller?.stop()
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Checked on every call, so the result can change between calls: a logged-in member, and the
     * shop's CMS inline module types on (as for the catering reservation module).
     */
    private fun isFeatureEnabled(): Boolean =
        AccountGate.hasLoginSession() &&
            ConfigManager.appSettingConfig.isEnableCmsInlineModuleType
}
