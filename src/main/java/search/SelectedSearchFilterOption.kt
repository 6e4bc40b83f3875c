/*
 * Immutable snapshot of the chosen search filters, with every field defaulting to empty, zero or
 * false.
 */
package search

import app.productfilter.CountProvider
import com.torlanix.base.data.productfilter.SelectedItemTag
import search.result.PayAndShippingType

data class SelectedSearchFilterOption(
    val priceLowerBound: String = "",
    val priceUpperBound: String = "",
    val payAndShippingType: PayAndShippingType = PayAndShippingType(listOf(), listOf()),
    val payType: HashSet<String> = hashSetOf(),
    val shippingType: HashSet<String> = hashSetOf(),
    val isPreciseSearch: Boolean = false,
    val selectedCategoryId: Int = 0,
    val selectedProductTags: List<SelectedItemTag> = listOf(),
) : CountProvider {
    /**
     * Only product tags count, so a price range or category alone still gives 0.
     */
    override fun count(): Int {
        return selectedProductTags.count()
    }
}
