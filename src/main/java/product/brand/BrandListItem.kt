/*
 * Defines the two brand list row kinds, header and brand. Each row carries its group index and a
 * constant type string, which it also exposes as its payload.
 */
package product.brand

import app.ui.scrollbar.IndexItem

abstract class BrandListItem(index: String, container: String) : IndexItem(index) {

    val viewType: Any = container

    override val payload: Any?
        get() = viewType

    class HeaderItem(val label: String) : BrandListItem(label, HEADER) {
        override val index: String
            get() = label
    }

    class BrandItem(override val index: String, val brand: BrandDisplayData) :
        BrandListItem(index, BRAND_ITEM)

    companion object {
        const val HEADER = "Header"
        const val BRAND_ITEM = "BrandItem"
    }
}
