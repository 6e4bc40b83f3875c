package app.order

import android.view.View
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.productcard.view.component.ProductCardFavButton

/**
 * The kind value picks the target: 0 opens the product filter sheet on a TelreMexFragment, any
 * other value flips a ProductCardFavButton.
 */
internal class FilterOrFavClickListener(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as TelreMexFragment).apply {

                (SalePageBottomSheetDialogFragment() as NyBottomSheetDialogFragment).show(
                    childFragmentManager, "ProductFilter"
                )

            }
            else -> (target as ProductCardFavButton).apply {
                // Only the checked state is toggled here.
                checked = !checked
            }
        }

    }

}
