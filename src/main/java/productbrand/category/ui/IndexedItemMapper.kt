package productbrand.category.ui

/** Function literal helper: returns mapper(items[index]) for a given index. */
fun IndexedItemMapper(
    mapper: (Any?) -> Any?,
    items: List<Any?>
) = { index: Int -> mapper(items[index]) }
