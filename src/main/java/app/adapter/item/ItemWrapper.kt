package app.adapter.item

/**
 * A typed list entry of a multi-type adapter, under the name the search lists use.
 */
typealias ItemWrapper<T> = MultiTypeItem<T>
