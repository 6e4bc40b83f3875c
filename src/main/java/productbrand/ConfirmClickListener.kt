package productbrand

import analytics.AnalyticsTracker
import android.view.View
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import app.settings.LanguageSettings
import salepage.filter.SelectedTelreMexFilterOption

/**
 * Closes the sheet, applies the selected filter and tracks it.
 */
internal class ConfirmClickListener(private val fragment: ProductBrandFilterBottomSheetDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismiss()
        (fragment.productFilterViewModel?.selectedFilterOption as? SelectedTelreMexFilterOption)?.let {
            fragment.brandFilterInfo.filterState(it)
            AnalyticsTracker.getInstance().trackSearchFilter(
                it.payType.toString(),
                it.shippingType.toString(),
                it.priceLowerBound.toDoubleOrNull(),
                it.priceUpperBound.toDoubleOrNull(),
                filterType = fragment.filterType.toString(),
                moneyUnit = LanguageSettings(fragment.requireContext()).switchCurrency,
                store = null,
            )
        }
    }
}
