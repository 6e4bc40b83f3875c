/*
 * Turns a Category into a side-bar entry that opens TelreMexFragment for the category's id. When
 * the category has children, it builds nextList with an extra ALL entry first, then one entry per
 * child, each built the same way.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.router.routes.ContentRedirectRoutes
import app.promotion.StringRes2
import com.torlanix.category.TelreMexFragment
import com.torlanix.data.model.category.Category

/**
 * To display the category item on the side bar menu list.
 */
class CategorySideBarItem(
    @JvmField val category: Category
) : SideBarItem {
    override var sideBarTitle: String? = category.name

    override var badge: String? = null
        set(value) {
            field = value
        }

    override val drawable: Int
        get() = 0

    override var expend: Boolean = false

    override var nextList: ArrayList<SideBarItem>? = null

    override val navigateName: String
        get() = TelreMexFragment::class.java.name

    override val bundle: Bundle?
        get() = ContentRedirectRoutes.buildTelreMexBundle(category.categoryId)

    override var customTrackingName: String = ""

    /**
     * A category with three children ends with four entries in nextList: ALL, then the three
     * children in their order. A null or empty child list leaves nextList null.
     */
    init {
        if (category.childList != null && category.childList.isNotEmpty()) {
            nextList = ArrayList()

            // to add an ALL category.
            val allCategory = Category()
            // The ALL entry has no children, so its own init adds no nested list and the recursion
            // stops there.
            allCategory.childList = null

            allCategory.sort = category.sort
            allCategory.isParent = false
            allCategory.count = category.childCount
            allCategory.categoryId = category.categoryId
            allCategory.name = ResourceProviderHolder.getInstance().provider.context.getString(StringRes2.sidebar_item_category_all)
            allCategory.setIsAllCategorySection(true) // marks the ALL entry; used for the custom tracking name
            allCategory.parentName = category.name
            nextList?.add(CategorySideBarItem(allCategory))

            category.childList.map {
                nextList?.add(CategorySideBarItem(it))
            }
        }

        // Works because sideBarTitle is set first: property initializers run in declaration order
        // before this block. An ALL entry under "Shoes" gets "Shoes-" followed by its title.
        if (category.isAllCategorySection && category.parentName.isNotEmpty()) {
            customTrackingName = category.parentName + "-" + sideBarTitle
        }
    }
}
