/*
 * Span function for promotion items that makes every item fill the grid's full row, whatever the
 * item; SpanForItemAt delegates to it.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import brand.BrandPromotionData

object FullSpanItemsSpan : (LazyGridItemSpanScope, BrandPromotionData) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, item: BrandPromotionData): GridItemSpan {
        return GridItemSpan(scope.maxLineSpan)
    }
}
