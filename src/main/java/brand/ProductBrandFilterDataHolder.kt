/*
 * Keeps filter state for one brand: a brand tag, a Compose-observable filter selection that starts
 * with that tag, and an expanded flag. Equality and hashing use brandId alone, so two holders for
 * the same brand match even when their filter or expanded states differ.
 */
package brand

import androidx.compose.runtime.mutableStateOf
import com.torlanix.base.data.productfilter.SelectedItemTag
import salepage.filter.TelreMexFilterInfo
import salepage.filter.SelectedTelreMexFilterOption

class ProductBrandFilterDataHolder(
    val brandId: String,
) {
    val brandTag = SelectedItemTag(
        "N1-S-Brand",
        brandId,
    )

    /**
     * Must stay below brandTag, because property initializers run in order and brandTag would
     * still be unset here.
     */
    val filterState = mutableStateOf(
        TelreMexFilterInfo(
            selectedTelreMexFilterOption = SelectedTelreMexFilterOption(
                selectedProductTags = listOf(brandTag),
            ),
        ),
    )

    val isExpanded = mutableStateOf(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as ProductBrandFilterDataHolder

        if (brandId != other.brandId) return false

        return true
    }

    override fun hashCode(): Int {
        return brandId.hashCode()
    }

    override fun toString(): String {
        return "ProductBrandFilterDataHolder(brandId=$brandId)"
    }
}
