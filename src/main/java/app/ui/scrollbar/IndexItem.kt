package app.ui.scrollbar

/**
 * An item of the index bar, grouped under its [index]. Optional [payload]
 * is a way to attach additional data to each index item.
 *
 * @param index used as the index grouping for this item
 */
open class IndexItem(open val index: String) {
    /** Optional data attached to this item; `null` unless a subclass provides it. */
    open val payload: Any? = null
}
