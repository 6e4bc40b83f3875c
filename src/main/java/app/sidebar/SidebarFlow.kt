/*
 * Turns a stream of sidebar data into a stream of ordered sidebar item lists. SidebarFlow wraps
 * the source and hands it a SidebarCollector, which builds each list through the view model's list
 * generator and emits it downstream. Promotions in an emission are indexed on the view model's
 * promotion helper before any items are built.
 */
package app.sidebar

import app.config2.ContentType
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sidebar2.SidebarData
import sidebar2.SidebarMappedDataFlow
import sidebar4.SidebarItem

class SidebarFlow(
    private val source: SidebarMappedDataFlow,
    private val viewModel: MultiLayerNavigationViewModel,
    private val showMemberMenu: Boolean,
    private val showGuestMenu: Boolean
) : Flow<List<SidebarItem>> {

    /**
     * Each collect call starts collecting the source again, with its own new SidebarCollector.
     */
    override suspend fun collect(collector: FlowCollector<List<SidebarItem>>) {
        source.collect(
            SidebarCollector(
                collector,
                viewModel,
                showMemberMenu,
                showGuestMenu
            )
        )
    }

    // Maps each sidebar data emission to the ordered list of sidebar items.
    class SidebarCollector<T>(
        private val collector: FlowCollector<List<SidebarItem>>,
        private val viewModel: MultiLayerNavigationViewModel,
        private val showMemberMenu: Boolean,
        private val showGuestMenu: Boolean,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The generic T only satisfies FlowCollector; any value that is not SidebarData throws
            // ClassCastException here.
            val data = value as SidebarData
            val attributes = data.attributes
            // A missing attributes object or switch counts as turned on, so only an explicit off
            // switch hides categories.
            val shouldShowCategoryMenu = attributes?.categoryMenuSwitch?.isTurnOn ?: true
            val promotions = data.promotions
            if (promotions != null) {
                viewModel.promotionHelper.indexPromotions(promotions)
            }
            // Activities need a non-null, non-empty list and a switch that is not turned off; an
            // empty list yields no items, not a titled empty menu.
            val activityItems: List<SidebarItem> = if (data.activities != null &&
                (attributes?.activityMenuSwitch?.isTurnOn ?: true) &&
                data.activities!!.isNotEmpty()
            ) {
                viewModel.listGenerator.buildItems(
                    data.activities!!,
                    attributes?.activityMenu?.title,
                    attributes?.activityMenu?.caption
                )
            } else {
                emptyList()
            }

            val categoryItems = if (data.categories != null && shouldShowCategoryMenu) {
                viewModel.listGenerator.buildItems(data.categories!!)
            } else {
                emptyList()
            }

            // Unlike the other menus, custom links default to hidden: a null switch gives no
            // items.
            val customItems = if (attributes?.customLinkListMenuSwitch?.isTurnOn == true) {
                viewModel.listGenerator.buildItems(
                    attributes.customLinkListMenu
                )
            } else {
                emptyList()
            }
            // Custom links come before categories in the merged list.
            val currentList = customItems + categoryItems

            // A referee flag in the data overrides the global content-type setting.
            val isRefereeEnabled =
                data.refereeEnabled ?: ConfigManager.isContentTypeEnabled(ContentType.Referee)
            // A null or empty rewardPoints list means this is not a user pool.
            val isUserPool = !data.rewardPoints.isNullOrEmpty()

            // Final order is activities, then the view model's items built from custom links and
            // categories, then the fixed member, guest and referee items; with 2, 3 and 1 items, 6
            // are emitted.
            val result = ArrayList<SidebarItem>()
                .also { it.addAll(activityItems) }
                .also { it.addAll(viewModel.buildSidebarItems(currentList, isUserPool)) }
                .also {
                    it.addAll(
                        viewModel.listGenerator.buildItems(
                            showMemberMenu = showMemberMenu,
                            showGuestMenu = showGuestMenu,
                            isRefereeEnabled = isRefereeEnabled
                        )
                    )
                }

            // Emits a read-only copy rather than the mutable list being built.
            collector.emit(result.toList())
        }
    }
}
