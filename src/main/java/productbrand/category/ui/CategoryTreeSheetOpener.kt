/*
 * Builds and shows the category tree bottom sheet. Its selection is wired to a
 * CategoryTreeSelectListener, so a pick both reaches the caller and updates the shared category
 * state.
 */
package productbrand.category.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import brand.BrandMenuCategoryInfo
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import app.promotion.StringRes2

class CategoryTreeSheetOpener(
    private val activity: AppCompatActivity,
    private val onSelected: (CategoryTreeItem) -> Unit,
    private val state: BrandMenuCategoryInfo
) : () -> Unit {
    override fun invoke() {
        val categoryTree = CategoryTreeBottomSheetDialogFragment().apply {
            onItemSelected = CategoryTreeSelectListener(onSelected, state)
            arguments = Bundle().apply {
                // With no current category id, the sheet receives 0 as its preselected id.
                putInt("key.category.tree.selected.id", state.currentCategoryId.value ?: 0)
                // The title is read from the activity's resources on every invocation.
                putString("key.category.tree.title",this@CategoryTreeSheetOpener.activity.getString(StringRes2.sale_category_title))
            }
        }

        categoryTree.show(activity.supportFragmentManager, "CategoryTree")
    }
}
