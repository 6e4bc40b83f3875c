/*
 * Click handler that closes the filter sheet and then, if the view model's selected value is a
 * SelectedTelreMexFilterOption, passes it to the fragment's brand filter callback and logs a
 * search-filter analytics event.
 */
package productbrand

import analytics.AnalyticsTracker
import android.view.View
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import app.settings.LanguageSettings
import salepage.filter.SelectedTelreMexFilterOption

internal class ConfirmClickListener(private val fragment: ProductBrandFilterBottomSheetDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismiss()
        (fragment.productFilterViewModel?.selectedCount as? SelectedTelreMexFilterOption)?.let {
            fragment.brandFilterInfo.onFilterSelected(it)
            // Price bounds that do not parse as doubles are sent as null instead of failing.
            AnalyticsTracker.getInstance().trackSearchFilter(
                it.payType.toString(),
                it.shippingType.toString(),
                it.priceLowerBound.toDoubleOrNull(),
                it.priceUpperBound.toDoubleOrNull(),
                product_category_name = fragment.filterType.toString(),
                currency = LanguageSettings(fragment.requireContext()).switchCurrency,
                search = null,
            )
        }
    }
}
