/*
 * Repository that wraps a ProductCardDataSource and declares no members of its own.
 */
package productcard.backinstock

class ProductCardRepository(private val dataSource: ProductCardDataSource)
