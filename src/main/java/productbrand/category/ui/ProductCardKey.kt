/*
 * Maps every valid index to the same string, "productCard".
 */
package productbrand.category.ui

import app.productcard3.ProductCardEntity

class ProductCardKey(private val items: List<ProductCardEntity>) : (Int) -> String {
    override fun invoke(index: Int): String {
        // Indexing throws for an index outside the list, even though the result is unused.
        items[index]
        return "productCard"
    }
}
