/*
 * Always resolves to the size given at construction, and is equal to any resolver holding an equal
 * size.
 */
package ui.size

class FixedSizeResolver(
    val size: Size
) : SizeResolver {

    override suspend fun getSize(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is FixedSizeResolver && size == other.size)
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

}
