/*
 * Index-based span function that looks up the promotion item at the given index and asks
 * FullSpanItemsSpan for its span, so every item gets a full row. An index outside items throws.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import brand.BrandPromotionData

class SpanForItemAt(private val spanProvider: FullSpanItemsSpan, private val items: List<BrandPromotionData>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        val item = items[index]
        return spanProvider(scope, item)
    }
}
