/*
 * Passes each emitted list of strings to the fragment's product card state through setProductList.
 */
package search.result

import com.torlanix.search.result.SearchResultFragment

class ProductListObserver(
    private val fragment: SearchResultFragment
) : Function1<List<String>, Unit> {

    override fun invoke(productList: List<String>) {
        fragment.productCardState.setProductList(productList)
    }
}
