package product.brand

import app.ui.scrollbar.IndexItem

/**
 * The container string is used both as the view type and as the payload, so items are told apart
 * by HEADER or BRAND_ITEM.
 */
abstract class BrandListItem(index: String, container: String) : IndexItem(index) {

    val viewType: Any = container

    override fun getPayload(): Any {
        return viewType
    }

    class HeaderItem(val label: String) : BrandListItem(label, HEADER) {
        override fun getIndex(): String {
            return label
        }
    }

    /**
     * The index is the group key shared with its header, not a position.
     */
    class BrandItem(private val index: String, val brand: BrandDisplayData) :
        BrandListItem(index, BRAND_ITEM) {
        override fun getIndex(): String {
            return index
        }
    }

    companion object {
        const val HEADER = "Header"
        const val BRAND_ITEM = "BrandItem"
    }
}
