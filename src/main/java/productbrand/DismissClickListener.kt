/*
 * Click handler that only dismisses the filter bottom sheet fragment and applies no selection.
 */
package productbrand

import android.view.View
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment

internal class DismissClickListener(private val fragment: ProductBrandFilterBottomSheetDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismiss()
    }
}
