/*
 * Backs an ExpandableListView of city groups and their area children, flattened into
 * treeHelper.mArrayList with a header row first and an optional oversea row last. Rows are bound
 * through view holders kept in each view's tag. Each bind attaches click listeners that write
 * selectedId and selectedType back into the adapter and call selectCallback. Highlighting compares
 * (id, type) pairs, and expandedGroup overrides it while a group is open. hasSelection, recomputed
 * in notifyDataSetChanged, decides whether the header is the fallback highlight, and inflater must
 * be set before any row is requested.
 */
package app.area

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import app.resource.ids.ColorRes2
import app.resources.ResourceProviderHolder
import app.salepage3.ThemeColorManager
import app.startup3.AppContextHolder
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.theme.TintUtils

import com.torlanix.data.model.newo2o.CityAreaListDataList
import com.torlanix.data.model.newo2o.CityAreaListRoot

/**
 * selectedId and selectedType together identify the highlighted row; an id alone is not enough,
 * since the header and oversea rows both use id 0.
 */
class CategoryTreeAdapter(
    cityData: CityAreaListRoot,
    var selectedId: Int,
    var selectedType: Int,
    val selectCallback: (Int, Int) -> Unit,
) : BaseExpandableListAdapter() {

    /**
     * The item list lives on the CityAreaManager instance rather than on the adapter, so the init
     * block below replaces whatever list that instance held.
     */
    val treeHelper: CityAreaManager = CityAreaManager.getInstance()
    lateinit var inflater: LayoutInflater
    /**
     * Assigned from outside; while it is null, GroupClickListener's expand, collapse and scroll
     * calls do nothing.
     */
    var listView: ExpandableListView? = null
    /**
     * Position of the one open group, or -1 when none is open; GroupClickListener keeps it in step
     * with the list view.
     */
    var expandedGroup = -1
    /**
     * Stays false until notifyDataSetChanged finds the selected pair somewhere in the tree.
     */
    var hasSelection = false

    /**
     * With needClearArrow false the arrow keeps its current selected state, and a null convertView
     * leaves the row's own selected state untouched; the title is always toggled, with fake bold
     * in place of a bold typeface.
     */
    fun setViewSelected(groupViewHolder: GroupViewHolder, isSelect: Boolean, needClearArrow: Boolean, convertView: View?) {
        if (needClearArrow) {
            groupViewHolder.arrowView?.isSelected = isSelect
        }
        groupViewHolder.titleView?.isSelected = isSelect
        groupViewHolder.titleView?.paint?.isFakeBoldText = isSelect
        convertView?.isSelected = isSelect
    }

    /**
     * Rebuilds treeHelper.mArrayList from cityData, tagging types: 0 header, 1 city, 2 area, 3
     * oversea footer.
     */
    init {
        treeHelper.mArrayList.clear()

        val data = cityData.cityAreaListData
        val cityAreaListDataList = data.lists
        treeHelper.mArrayList = arrayListOf()
        // The type tags are written into the model objects passed in, so cityData carries them
        // afterwards too.
        cityAreaListDataList.forEach {
            it.type = 1
            it.cityAreaDataAreaLists?.forEach {
                it.type = 2
            }
            treeHelper.mArrayList.add(it)
        }

        val header = CityAreaListDataList().apply {
            id = 0
            title = AppContextHolder.appContext.resources.getString(StringRes2.o2o_newlocation_header_left)
            this.type = 0
        }
        // Inserted after the loop, so each city group sits one position after its index in
        // data.lists.
        treeHelper.mArrayList.add(0, header)

        if (data.isOverseaLocationExist) {
            val footer = CityAreaListDataList().apply {
                id = 0
                title = AppContextHolder.appContext.resources.getString(StringRes2.o2o_newlocation_footer_oversea)
                this.type = 3
            }
            treeHelper.mArrayList.add(treeHelper.mArrayList.size, footer)
        }
    }

    fun getItems(): ArrayList<CityAreaListDataList> {
        return treeHelper.mArrayList
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return getItems()[groupPosition].cityAreaDataAreaLists[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Positions double as ids, which matches hasStableIds only while the list keeps the order
        // built in init.
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view = convertView

        // A recycled view brings its holder in its tag; a new holder gets its views only when the
        // row is inflated below.
        val holder = (view?.tag as? ChildViewHolder) ?: ChildViewHolder()

        val group = getItems()[groupPosition]
        val children = group.cityAreaDataAreaLists

        if (view == null) {
            view = inflater.inflate(LayoutIds.category_tree_item_child, null)

            holder.titleView = view.findViewById(IdResources.category_tree_item_title_child)
            view.tag = holder
        }

        holder.titleView?.text = children[childPosition]?.title?.toString()
        TintUtils.setTextTint(
            holder.titleView,
            ThemeColorManager.getInstance()
                .getBlackColor(
                    ResourceProviderHolder.getInstance()
                        .provider.resources.getColor(ColorRes2.font_tree_L2_select)
                ),
            ThemeColorManager.getInstance()
                .getBlack20Color(Color.BLACK)
        )

        // Both id and type must match; init tags every child 2, so with selectedId 5 an area with
        // id 5 is highlighted only when selectedType is 2, not when it is 1.
        holder.titleView?.isSelected = selectedId == getItems()[groupPosition].cityAreaDataAreaLists[childPosition].id &&
            selectedType == getItems()[groupPosition].cityAreaDataAreaLists[childPosition].type





        // A new listener on every bind, because a recycled view may now show a different position.
        view?.setOnClickListener(ChildSelectListener(this, groupPosition, childPosition))

        return view!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return getItems()[groupPosition].cityAreaDataAreaLists?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return getItems()[groupPosition]
    }

    override fun getGroupCount(): Int {
        return treeHelper.mArrayList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var holder = (view?.tag as? GroupViewHolder) ?: GroupViewHolder()

        if (null == view) {
            view = inflater.inflate(LayoutIds.category_tree_item, null)
            holder.titleView = view.findViewById(IdResources.category_tree_item_title)
            holder.arrowView = view.findViewById(IdResources.category_tree_item_dowm_arrow)

            view.tag = holder
        }

        if (groupCount > 0) {
            holder.titleView?.text = getItems()[groupPosition].title?.toString()
        }

        TintUtils.setTextTint(
            holder.titleView,
            ThemeColorManager.getInstance()
                .getBlackColor(
                    ResourceProviderHolder.getInstance()
                        .provider.resources.getColor(ColorRes2.font_tree_L1_select)
                ),
            ThemeColorManager.getInstance()
                .getBlack20Color(Color.BLACK)
        )

        // INVISIBLE rather than GONE keeps the arrow's space in the row.
        if (getChildrenCount(groupPosition) > 0) {
            holder.arrowView?.isClickable = true
            holder.arrowView?.visibility = View.VISIBLE
        } else {
            holder.arrowView?.isClickable = false
            holder.arrowView?.visibility = View.INVISIBLE
        }

        // Priority: an open group wins and also highlights its arrow; otherwise the row matching
        // selectedId and selectedType; otherwise, if the selection was not found anywhere, the
        // header at position 0; otherwise nothing. E.g. with selection (7, 2) on an area in group
        // 3 and nothing open, no group matches and hasSelection is true, so no group title is
        // highlighted.
        if (expandedGroup != -1) {
            if (groupPosition == expandedGroup) {
                setViewSelected(holder, true, true, null)
            } else {
                setViewSelected(holder, false, true, null)
            }
        } else if (selectedId == getItems()[groupPosition].id && selectedType == getItems()[groupPosition].type) {
            setViewSelected(holder, true, false, convertView)
        } else if (!hasSelection && groupPosition == 0) {
            setViewSelected(holder, true, false, convertView)
        } else {
            setViewSelected(holder, false, true, convertView)
        }

        // The arrow toggles expansion while a tap elsewhere on the row selects the group.
        holder.arrowView?.setOnClickListener(GroupClickListener(this, groupPosition))
        view?.setOnClickListener(GroupSelectListener(this, groupPosition))

        return view!!
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        var found = false
        // Each group is checked before its children, and the label lets a match among children end
        // both loops at once.
        outer@ for (item in treeHelper.mArrayList) {
            if (item.id == selectedId && item.type == selectedType) {
                found = true
                break
            }
            if (item.cityAreaDataAreaLists != null) {
                for (child in item.cityAreaDataAreaLists) {
                    if (child.id == selectedId && child.type == selectedType) {
                        found = true
                        break@outer
                    }
                }
            }
        }
        hasSelection = found
    }

    class GroupViewHolder {
        var titleView: TextView? = null
        var arrowView: ImageView? = null
    }

    class ChildViewHolder {
        var titleView: TextView? = null
    }
}
