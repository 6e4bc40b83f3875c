/*
 * Empty holder whose type parameter marks it for ProductItem rows.
 */
package app.search2

import android.view.View

class SearchRecommendProductViewHolder(view: View) : BaseViewHolder<app.adapter.item.ProductItem>(view) {
}
