/*
 * Checks the SKU option helpers on a colour-by-size product. buildOptionGroups turns the SKU
 * groups into option groups that are enabled or struck through by stock. updateSelectedOption
 * applies a choice in one group and picks a size in the next. findSelectedSku then maps a complete
 * choice to its SKU, and formatPropertyNames turns property names into display text.
 */
package app.sku

import app.product.sku.SkuGroup
import app.product.sku.SkuOption
import app.product.sku.SkuPrice
import app.product.sku.SkuProperty2
import app.product.sku.SkuViewInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/** Job 19: choosing a product's options in the SKU dialog picks the SKU that is bought. */
class SkuOptionUtilsTest {

    private val price = SkuPrice(BigDecimal.TEN, BigDecimal.TEN, null)
    /**
     * Names give one option per group in group order, as "Red;M" for colour then size.
     */
    private fun sku(id: Long, names: String, qty: Int, show: Boolean = true) =
        SkuProperty2(id, names, price, price, qty, 1, qty, show)

    /**
     * Only Red;M has stock, so Blue has no buyable size.
     */
    private val skus = listOf(
        sku(1, "Red;M", 2), sku(2, "Red;L", 0), sku(3, "Blue;M", 0), sku(4, "Blue;L", 0)
    )
    private val skuGroups = listOf(
        SkuGroup("Colour", listOf(SkuOption("Red", "Red"), SkuOption("Blue", "Blue"))),
        SkuGroup("Size", listOf(SkuOption("M", "M"), SkuOption("L", "L")))
    )

    @Test
    fun selectingOptionsFindsTheSkuToBuy() {
        val info = SkuViewInfo.EMPTY.copy(skuPropertySetList = skus, skuGroups = skuGroups)
        var groups = buildOptionGroups(info.skuGroups, info.skuPropertySetList, false)
        // Choosing Red also selects its first size in stock, M, which completes the choice and
        // matches SKU 1.
        groups = updateSelectedOption(0, groups, groups[0].children[0], skus, false)

        assertEquals(1L, info.findSelectedSku(groups)?.skuId)
        assertEquals("Red/M", formatPropertyNames("Red:Red;Size:M", true))
    }

    @Test
    fun soldOutFirstOptionCanBePickedOnlyWhenBuyableIsChecked() {
        val strict = buildOptionGroups(skuGroups, skus, false)[0].children
        assertTrue(strict[0].isEnable)
        assertFalse(strict[0].isStrikeThrough)
        assertFalse(strict[1].isEnable)
        assertTrue(strict[1].isStrikeThrough)

        // With the buyable flag on, sold-out Blue can be picked but stays struck through.
        val buyable = buildOptionGroups(skuGroups, skus, true)[0].children
        assertTrue(buyable[1].isEnable)
        assertTrue(buyable[1].isStrikeThrough)
    }

    @Test
    fun firstGroupChoiceSelectsTheFirstSizeInStockAndHidesHiddenSkus() {
        // Red;M is out of stock, and Blue;M has stock but is hidden.
        val withHidden = listOf(sku(1, "Red;M", 0), sku(2, "Red;L", 5), sku(3, "Blue;M", 1, show = false))
        var groups = buildOptionGroups(skuGroups, withHidden, false)

        val red = updateSelectedOption(0, groups, groups[0].children[0], withHidden, false)[1].children
        assertFalse(red[0].isSelected)
        assertFalse(red[0].isEnable)
        assertTrue(red[1].isSelected)

        val blue = updateSelectedOption(0, groups, groups[0].children[1], withHidden, false)[1].children
        // With Blue chosen, hidden M is neither shown nor enabled, and out-of-stock L is not
        // selected.
        assertFalse(blue[0].isVisible)
        assertFalse(blue[0].isEnable)
        assertFalse(blue[1].isSelected)
    }

    @Test
    fun noSkuMatchesAnIncompleteChoice() {
        val info = SkuViewInfo.EMPTY.copy(skuPropertySetList = skus)
        val groups = buildOptionGroups(skuGroups, skus, false)
        // Nothing is selected yet, so no SKU is found.
        assertNull(info.findSelectedSku(groups))
        assertEquals("", formatPropertyNames("Color:Red;Size:M", false))
    }
}
