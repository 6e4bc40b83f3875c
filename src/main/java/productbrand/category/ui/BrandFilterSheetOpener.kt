/*
 * Opens the brand filter bottom sheet when invoked. Each call builds a new sheet from the keyword,
 * selected id and filter state captured at construction, and shows it through the activity's
 * fragment manager.
 */
package productbrand.category.ui

import androidx.appcompat.app.AppCompatActivity
import brand.BrandMenuFilterInfo
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment

class BrandFilterSheetOpener(
    private val keyword: String,
    private val selectedId: Int,
    private val filterState: BrandMenuFilterInfo,
    private val activity: AppCompatActivity
) : () -> Unit {
    override fun invoke() {
        val filterSheet  = ProductBrandFilterBottomSheetDialogFragment(keyword, selectedId, filterState)
        filterSheet.show(activity.supportFragmentManager, "filter")
    }
}
