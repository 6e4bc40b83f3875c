/*
 * A clickable span for the review count. A tap first passes the span's text to the callback, then
 * opens the all-reviews fragment with the comment list URL built from url. Its draw state uses a
 * blue color with no underline.
 */
package app.product.ui

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import api2.GsonHolder
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.utils.AppNavigator

/**
 * ReviewSummaryText passes a sale page id as url, and getSalePageCommentListUrl turns that id into
 * the list URL.
 */
class ReviewLinkSpan(
    onClick: (String) -> Unit,
    text: String,
    private val context: Context,
    private val url: String
) : ClickableSpan() {
    private val onClick = onClick
    private val text = text
    override fun onClick(widget: View) {
        onClick.invoke(text)
        val bundle = Bundle()
        bundle.putString(
            "com.torlanix.extra.url",
            GsonHolder.getSalePageCommentListUrl(url)
        )
        AppNavigator.buildContentRedirect(
            ProductAllReviewFragment::class.java,
            bundle
        ).navigate(context)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = context.getColor(com.torlanix.base.R.color.cms_color_regularBlue)
        ds.isUnderlineText = false
    }
}
