/*
 * Renders a category hierarchy as one line of separately clickable names. The layout is inflated
 * while the view is being constructed. bindCategory then rebuilds the title text from the given
 * WelneRex, attaching one CategoryLevelClickableSpan per level. It enables link movement so that
 * taps reach those spans.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.data.bffmodel.salepage.WelneRex
import app.welnerex.CategoryLevelClickableSpan
import app.welnerex.WelneRexLinkStyle
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.image.lazyFindView

class WelneRexItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The inflate call is an argument here, so it runs during construction and attaches the item
     * layout to this view before the title is used.
     */
    private val titleLazy = lazyFindView<TextView>(
        IdRes.related_category_item_title,
        LayoutInflater.from(context)
            .inflate(LayoutIds.item_related_category, this, true)
    )

    private val title: TextView by titleLazy

    fun bindCategory(salePageId: Int, category: WelneRex, trackTree: Boolean) {
        val linkStyle = WelneRexLinkStyle(context)
        val spannable = SpannableStringBuilder()
        // A null hierarchy leaves an empty title. For the levels A and B, the text becomes "A /
        // B", with one span over "A" (0 to 1) and another over "B" (4 to 5), so each name opens
        // its own level.
        category.categoryHierarchy?.forEachIndexed { index, it ->
            if (index > 0) {
                spannable.append(" / ")
            }
            val spanStart = spannable.length
            spannable.append(it.name)
            spannable.setSpan(
                CategoryLevelClickableSpan(
                    trackTree,
                    linkStyle,
                    it,
                    salePageId,
                ),
                spanStart,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        title.text = spannable
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        title.movementMethod = LinkMovementMethod.getInstance()
    }
}
