package app.coupon.storechoose

// Content type lookup: reads the item at the index, but gives no content type.
class ListItemLookup(val items: List<Any>) : (Int) -> Any? {
    /**
     * items[index] throws for an index outside the list; null means no content type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
