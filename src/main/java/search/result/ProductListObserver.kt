package search.result

import app.productcard3.ProductCardEntity
import com.torlanix.search.result.SearchResultFragment

class ProductListObserver(
    private val fragment: SearchResultFragment
) : Function1<List<ProductCardEntity>, Unit> {

    /**
     * The whole product card list is replaced with each emission.
     */
    override fun invoke(productCardEntities: List<ProductCardEntity>) {
        fragment.productCardState.replaceItems(productCardEntities)
    }
}
