/*
 * Turns the type lists from search results into filter groups and decodes stored tag selections. A
 * pay or shipping entry is kept only when its typeDef matches a known PaymentMethod2 value or
 * ShippingProfileType name. Each kept entry becomes a FilterTag, marked selected when its typeDef
 * is in the selected set. parseSelectedTags works on its own, turning encoded strings into
 * SelectedItemTag pairs.
 */
package search

import android.content.Context
import app.payment2.PaymentMethod2
import app.startup3.R
import com.torlanix.base.data.productfilter.SelectedItemTag
import product.tag.FilterTag
import search.result.TypeForSearch
import shipping.ShippingProfileType
import tagfilter.TagGroup
import java.util.regex.Pattern

object SearchFilterUtils {
    /**
     * Compares typeDef case-sensitively with each selected string. A null typeDef or an empty set
     * gives false.
     */
    fun isSelected(selectedTypes: HashSet<String>, typeForeSearch: TypeForSearch): Boolean {
        selectedTypes.forEach {
            typeForeSearch.typeDef?.let { typeDef ->
                if (it.equals(typeDef, ignoreCase = false)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Keeps the input's order and duplicates, and drops entries with a null typeDef because their
     * match falls back to false.
     */
    fun filterPayTypes(payments: List<TypeForSearch>): ArrayList<TypeForSearch> {
        val filteredList: ArrayList<TypeForSearch> = arrayListOf()
        payments.forEach { type ->
            val isMatch = PaymentMethod2.values().any {
                type.typeDef?.equals(it.value, ignoreCase = false) ?: false
            }
            if (isMatch) filteredList.add(type)
        }
        return filteredList
    }

    fun buildPayTypeFilter(
        context: Context,
        payTypeList: List<TypeForSearch>,
        selectedPayType: HashSet<String>,
    ): TagGroup.OtherTagGroup? {
        val filteredPayTypes = filterPayTypes(payTypeList)
        val tags = filteredPayTypes.map { option ->
            FilterTag(
                tagId = option.typeDef.orEmpty(),
                tagName = option.typeDesc.orEmpty(),
                isSelected = isSelected(selectedPayType, option),
            )
        }
        // Returns null rather than an empty group, so callers can leave the pay section out.
        return if (tags.isNotEmpty()) {
            TagGroup.OtherTagGroup(
                title = context.getString(R.string.search_filter_pay_type),
                optionType = SearchFilterType.Payment.value,
                tags = tags,
            )
        } else {
            null
        }
    }

    fun filterShippingTypes(shippingTypes: List<TypeForSearch>): ArrayList<TypeForSearch> {
        val filteredList = arrayListOf<TypeForSearch>()
        shippingTypes.forEach { option ->
            val isMatch = ShippingProfileType.values().any {
                // Shipping entries are matched against the enum constant's name, while pay entries
                // are matched against PaymentMethod2's value property.
                option.typeDef?.equals(it.name, ignoreCase = false) ?: false
            }
            if (isMatch) filteredList.add(option)
        }
        return filteredList
    }

    fun buildShippingTypeFilter(
        context: Context,
        shippingTypeList: List<TypeForSearch>,
        selectedShippingType: HashSet<String>,
    ): TagGroup.OtherTagGroup? {
        val filteredShippingTypes = filterShippingTypes(shippingTypeList)
        val tags = filteredShippingTypes.map { type ->
            FilterTag(
                tagId = type.typeDef.orEmpty(),
                tagName = type.typeDesc.orEmpty(),
                isSelected = isSelected(selectedShippingType, type),
            )
        }
        return if (tags.isNotEmpty()) TagGroup.OtherTagGroup(
            title = context.getString(R.string.search_filter_shipping_type),
            optionType = SearchFilterType.Shipping.value,
            tags = tags
        )
        else null
    }

    /**
     * Entries that do not match are skipped. Because find searches anywhere in the string,
     * "a-b::c" yields group b and tag c, and "x::y::z" yields group x and tag y.
     */
    fun parseSelectedTags(tags: List<String>): ArrayList<SelectedItemTag> {
        val selectedProductTags = arrayListOf<SelectedItemTag>()
        tags.forEach { tagID ->
            // Each entry is encoded as "<groupId>::<tagId>"
            val pattern = Pattern.compile("(\\w+)::(\\w+)")
            val matcher = pattern.matcher(tagID)
            // Both capture groups are required by the pattern, so after find succeeds they are
            // non-null.
            if (matcher.find() && matcher.group(1) != null && matcher.group(2) != null) {
                selectedProductTags.add(SelectedItemTag(matcher.group(1).orEmpty(), matcher.group(2).orEmpty()))
            }
        }
        return selectedProductTags
    }
}
