/*
 * Shows the review list footer. Each bind installs a new click listener that receives this holder,
 * for its context and footerText, and the bound element.
 */
package app.product.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import app.startup3.R
import product.preview.ProductReviewLoadingModel

class ReviewFooterViewHolder(
    itemView: View,
) : BaseViewHolder<ProductReviewLoadingModel>(itemView) {
    val context: Context = itemView.context
    val footerText: TextView = itemView.findViewById(R.id.product_review_footer_text)

    override fun bind3(element: ProductReviewLoadingModel) {
        itemView.setOnClickListener(ReviewFooterClickListener(this, element))
    }
}
