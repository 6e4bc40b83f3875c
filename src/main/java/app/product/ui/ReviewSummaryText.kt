/*
 * Builds the review-count text. It formats the quantity string with qty, wraps that whole text in
 * a ReviewLinkSpan that carries the callback and sale page id, and places the spanned result into
 * the brackets string resource.
 */
package app.product.ui

import android.content.Context
import android.text.SpannableStringBuilder
import app.startup3.R
import app.text.SpanTextUtils

object ReviewSummaryText {
    fun buildSummary(
        context: Context,
        qty: Int,
        salePageId: String,
        onClick: (String) -> Unit,
    ): SpannableStringBuilder {
        val summaryText = context.getString(
            R.string.product_salepage_review_summary_qty
        ).let { String.format(it, qty.toString()) }
        val builder = SpannableStringBuilder().apply {
            SpanTextUtils.appendWithSpans(
                this,
                summaryText,
                ReviewLinkSpan(onClick, summaryText, context, salePageId),
            )
        }
        return SpanTextUtils.formatSpanned(
            context.getString(com.torlanix.base.R.string.brackets),
            builder,
        )
    }
}
