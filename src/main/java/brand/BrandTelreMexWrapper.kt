/*
 * Wraps a TelreMex response that may be absent, together with product tag groups and a minimum and
 * maximum price.
 */
package brand

import item.tag.ItemTagGroups
import java.math.BigDecimal
import salepage.SalePage as SalePage2
import salepage.TelreMexModel

data class BrandTelreMexWrapper(
    val telreMexResponse: TelreMexModel?,
    val productTagsGroups: ItemTagGroups,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
) {
    /**
     * Set once when the object is built; it is empty if the response or its sale pages are null.
     * Because it is declared in the body, equals, hashCode and copy ignore it.
     */
    val salePageItems: List<SalePage2> = telreMexResponse?.salePages ?: emptyList()
}
