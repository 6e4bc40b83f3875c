/*
 * Dispatches a view click by kind, casting target and payload to the types each branch expects.
 * Kind 0 sends a card row to its holder's delete callback, and 1 passes a loyalty-point footer
 * item to the input holder's listener. Kind 2 opens a city-area tree dialog for a location list,
 * and any other value hides the progress bar and navigates to a routed page. A kind paired with
 * objects of the wrong types fails with a ClassCastException.
 */
package brivanor.cardmanager.handlers

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import app.area.CityAreaManager
import app.area.CategoryTreeAdapter
import app.area.CityAreaPopup
import app.area.GroupCollapseListener
import app.area.GroupExpandListener
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.utils.AppUtils
import app.ui.listeners.LoyaltyPointFooterDataWrapper
import app.location.LatLng2
import loyaltypoint.InputViewHolder
import app.o2o.location.LocationSelectedAction
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.routing.RouteMetaFactory
import app.search.InfoBlockInitializer

class ViewClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as MemberCardManagerItemViewHolder
                val data = payload as MemberCardItemWrapper
                // Skipped when the holder has no delete callback set.
                holder.onDeleteClick?.invoke(data)
            }
            1 -> {
                val holder = target as InputViewHolder
                val data = payload as LoyaltyPointFooterDataWrapper
                holder.listener.onItemSelected(data)
            }
            2 -> {
                val fragment = target as O2OLocationListFragment
                val location = payload as LatLng2

                // Without loaded city area data the click does nothing.
                val localCityAreaListData = fragment.viewModel.cityAreaList ?: return
                val context = fragment.requireContext()
                val selectedAreaId = fragment.viewModel.regionId
                val selectedAreaType = fragment.viewModel.listMode
                // The same action, carrying the fragment and the clicked location, is given to
                // both the popup helper and the tree adapter.
                val selectedAction = LocationSelectedAction(fragment, location)
                val selector = CityAreaPopup(context, localCityAreaListData, selectedAreaId, selectedAreaType, selectedAction)
                // An empty or null area list stops here, after the helper is built but before any
                // dialog is shown.
                if (localCityAreaListData.cityAreaListData.lists.isNullOrEmpty()) return

                val cityAreaDialog = AlertDialog.Builder(context).create()
                cityAreaDialog.setCanceledOnTouchOutside(true)
                cityAreaDialog.show()
                CityAreaPopup.dialog = cityAreaDialog

                // If the shown dialog has no window, it stays visible with no tree content.
                val window = cityAreaDialog.window ?: return

                val view = LayoutInflater.from(context).inflate(LayoutIds.store_tree_layout, null)
                window.setContentView(view)
                val treeList = window.findViewById<ExpandableListView>(IdResources.store_tree_expandable_list)
                val adapter = CategoryTreeAdapter(localCityAreaListData, selectedAreaId, selectedAreaType, selectedAction)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                adapter.inflater = inflater
                adapter.listView = treeList
                treeList.setAdapter(adapter)
                adapter.notifyDataSetChanged()
                // Expand and collapse listeners share the selector, list, adapter, layout view and
                // window that the initial resize below also uses.
                treeList.setOnGroupExpandListener(GroupExpandListener(selector, treeList, adapter, view, window))
                treeList.setOnGroupCollapseListener(GroupCollapseListener(selector, treeList, adapter, view, window))
                selector.resizeWindow(treeList, adapter, view, window, -1)

                val treeListWrapper = CityAreaManager.getInstance()
                val groupPos: Int
                val childPos: Int

                // Locate the group and child position of the selected area; falls back to the first group
                val arr = IntArray(2)
                val cityAreas = treeListWrapper.mArrayList
                val areaId = selector.areaId
                val areaType = selector.areaType
                var posFound = false
                // Example: if the selected area is the third child of group 1, the scan ends with
                // arr = [1, 2]; a match on group 4 itself gives [4, -1].
                for (i in cityAreas.indices) {
                    val cityAreaItem = cityAreas[i]
                    // A group matches only when both its id and its type equal the selector's, and
                    // each group is checked before its children.
                    if (cityAreaItem.id == areaId && cityAreaItem.type == areaType) {
                        arr[0] = i
                        arr[1] = -1
                        posFound = true
                        break
                    }
                    val children = cityAreaItem.cityAreaDataAreaLists
                    if (children != null) {
                        for (j in children.indices) {
                            val child = children[j]
                            if (child.id == areaId && child.type == areaType) {
                                arr[0] = i
                                arr[1] = j
                                posFound = true
                                break
                            }
                        }
                        // Carries the inner break outward, so the first match in list order wins.
                        if (posFound) break
                    }
                }
                if (!posFound) {
                    arr[0] = 0
                    arr[1] = -1
                }
                groupPos = arr[0]
                childPos = arr[1]
                AppUtils.initConfig()

                // -1 marks a group-level match or the fallback, and then the list only scrolls to
                // that group. A child match selects the child and expands its group only if the
                // adapter reports children.
                if (childPos == -1) {
                    treeList.setSelection(groupPos)
                } else {
                    treeList.setSelectedChild(groupPos, childPos, true)
                    if (adapter.getChildrenCount(groupPos) > 0) {
                        adapter.listView?.expandGroup(groupPos)
                        adapter.expandedGroup = groupPos
                    }
                }
            }
            else -> {
                val fragment = target as SearchPageFragment
                val searchView = payload as Toolbar
                // The safe cast means a non-drawer activity just skips hiding the progress bar.
                val activity = fragment.activity
                (activity as? NyBaseDrawerActivity)?.hideProgressBar()
                val shopActivityRoute = RouteMetaFactory.navigationPageActivityRoute()
                shopActivityRoute.applyExtras(InfoBlockInitializer.instance)
                // Navigation uses the toolbar's context, takes extras from the shared
                // InfoBlockInitializer instance and passes no callback.
                shopActivityRoute.navigateWithCallback(searchView.context, null)
            }
        }
    }
}
