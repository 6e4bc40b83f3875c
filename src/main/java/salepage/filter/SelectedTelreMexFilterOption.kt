/*
 * Immutable snapshot of the user's filter picks: price bound inputs as text, chosen pay and
 * shipping ids, and selected product tags.
 */
package salepage.filter

import app.productfilter.CountProvider
import com.torlanix.base.data.productfilter.SelectedItemTag
import search.SearchFilterUtils
import search.result.PayAndShippingType

data class SelectedTelreMexFilterOption(
	val priceLowerBound: String = "",
	val priceUpperBound: String = "",
	val payAndShippingType: PayAndShippingType = PayAndShippingType(emptyList(), emptyList()),
	val payType: HashSet<String> = hashSetOf(),
	val shippingType: HashSet<String> = hashSetOf(),
	val selectedProductTags: List<SelectedItemTag> = emptyList(),
) : CountProvider {
	/**
	 * Example: two selected tags, lower bound "100" and upper bound "" give 3, plus each listed
	 * pay or shipping type that SearchFilterUtils keeps and reports as selected.
	 */
	fun countFilters(): Int {
		var count = 0
		count += selectedProductTags.size
		// A price range counts once, whether one bound or both are filled.
		if (priceLowerBound.isNotEmpty() || priceUpperBound.isNotEmpty()) {
			count++
		}
		count += SearchFilterUtils.filterShippingTypes(payAndShippingType.shippingTypeList)
			.count { SearchFilterUtils.isSelected(shippingType, it) }
		count += SearchFilterUtils.filterPayTypes(payAndShippingType.payTypeList)
			.count { SearchFilterUtils.isSelected(payType, it) }
		return count
	}

	/**
	 * Unlike countFilters, only product tags count here; price, pay and shipping picks are
	 * ignored.
	 */
	override fun count(): Int = selectedProductTags.size
}
