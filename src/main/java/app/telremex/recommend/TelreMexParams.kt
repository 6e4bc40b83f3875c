/*
 * Holds the immutable inputs for a category listing query; locationId defaults to 0 and
 * serviceType to null.
 */
package app.telremex.recommend

import com.torlanix.category.SalePageOrder
import salepage.filter.SelectedTelreMexFilterOption

data class TelreMexParams(
    val categoryId: Int,
    val orderBy: SalePageOrder?,
    val isCuratorable: Boolean,
    val filterOption: SelectedTelreMexFilterOption,
    val locationId: Int = 0,
    val serviceType: String? = null
)
