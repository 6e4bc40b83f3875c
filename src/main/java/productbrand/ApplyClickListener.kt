/*
 * Click handler that clears all tags in the fragment's filter view model, doing nothing when that
 * view model is null.
 */
package productbrand

import android.view.View
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment

internal class ApplyClickListener(private val fragment: ProductBrandFilterBottomSheetDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.productFilterViewModel?.clearAllTags()
    }
}
