/*
 * Merges each emitted sidebar list into the first-layer state of MultiLayerNavigationViewModel.
 * The new state is built in two steps. First the item list is replaced when it differs. Then a
 * preselected item is chosen when the cached selection is absent or no longer listed.
 * updateFirstLayer is called only if the result differs from the current value.
 */
package app.sidebar

import kotlinx.coroutines.flow.FlowCollector
import sidebar4.SidebarItem
import sidebar2.SidebarStatusStore
import app.navigation5.SidebarAction
import app.navigation5.NavigationDestination
import app.navigation5.SidebarFirstLayerData

@Suppress("FunctionName")
class SidebarListCollector<T>(
    private val viewModel: MultiLayerNavigationViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast smart-casts value for the rest of the method; a non-list emission throws here.
        value as List<SidebarItem>
        // Empty lists are ignored, so the empty list emitted on the loader's error path leaves the
        // current sidebar unchanged.
        if (value.isNotEmpty()) {
            viewModel.apply {
                val newFirstLayerData =
                    (firstLayerLiveData?.value ?: SidebarFirstLayerData()).let { firstLayerData ->
                        val newList = value
                        if (newList != firstLayerLiveData?.value?.itemList) {
                            firstLayerData.copy(
                                itemList = newList
                            )
                        } else {
                            firstLayerData
                        }
                    }.let { firstLayerData ->
                        val oldSelectedItem =
                            SidebarStatusStore.cachedConfig?.selectedItem
                        // While the cached selection is still listed, the selectedItem already
                        // held in the live data is kept as is.
                        if (oldSelectedItem == null || !value.contains(oldSelectedItem)) {
                            val preSelectedItem = value.filterIsInstance<SidebarItem.NormalItem>()
                                .let { list ->
                                    list.find {
                                        // The first NormalItem that opens a category and
                                        // canBePreSelected wins; otherwise the last NormalItem is
                                        // chosen. For example, with [A: CategoryParentAction, not
                                        // preselectable; B: NavAction to another destination],
                                        // neither matches, so B is chosen.
                                        when (val action = it.action) {
                                            is SidebarAction.CategoryParentAction -> true
                                            is SidebarAction.NavAction -> action.navType is NavigationDestination.CategoryDestination
                                            else -> false
                                        } && it.canBePreSelected
                                    } ?: list.lastOrNull()
                                }
                            // With no NormalItem in the list, the selection stays as it was.
                            if (preSelectedItem != null) {
                                firstLayerData.copy(
                                    selectedItem = preSelectedItem
                                )
                            } else {
                                firstLayerData
                            }
                        } else {
                            firstLayerData
                        }
                    }

                // Skipping equal states avoids pushing redundant updates to observers.
                if (firstLayerLiveData.value != newFirstLayerData) {
                    updateFirstLayer(
                        items = newFirstLayerData.itemList,
                        selectedItem = newFirstLayerData.selectedItem,
                    )
                }
            }
        }
    }
}
