/*
 * Draws a breadcrumb line of home and category names in one TextView from a list of
 * CategoryDisplay levels. setNavPath stores the current category id and builds a
 * SpannableStringBuilder in which each part carries a span tied to this view. A " / " separator in
 * the icon typeface sits between parts. trackCategoryClick sends an analytics event with that id
 * and categoryPath, so setNavPath must run first.
 */
package com.torlanix.category.navbar

import analytics.AnalyticsTracker
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.category.BreadcrumbLevelSpan
import app.category.BreadcrumbSalePageSpan
import app.category.CategoryDisplay
import app.category.HomeBreadcrumbSpan
import app.salepage3.DimenUtils
import app.promotion.StringRes2
import app.text.Gf2Math
import app.text.appendWithSpans
import kotlin.properties.Delegates

class CategoryNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, the layout is added to this view and inflate returns this view
     * itself.
     */
    val navBarView = LayoutInflater.from(context).inflate(LayoutIds.category_nav_bar_view, this, true)

    val navRootViewLazy = lazy {
        navBarView.findViewById<TextView>(IdResources.category_nav_bar_root_view)
    }

    internal val navRootView: TextView by navRootViewLazy

    var showCategoryTreeListener: ((categoryId: Int) -> Unit)? = null

    fun setOnShowCategoryTreeListener(listener: (categoryId: Int) -> Unit) {
        showCategoryTreeListener = listener
    }

    fun appendCategoryItem(
        builder: SpannableStringBuilder,
        categoryDisplay: CategoryDisplay,
        appendCaret: Boolean
    ) {
        // With appendCaret true the item shows its name followed by " >"; with false it collapses
        // to "..." and passes false on to the span.
        val name = if (appendCaret) {
            "${categoryDisplay.name} >"
        } else {
            "..."
        }
        builder.appendWithSpans(
            name,
            BreadcrumbLevelSpan(this, appendCaret, categoryDisplay)
        )
    }

    fun appendNavSign(builder: SpannableStringBuilder) {
        val typeface = Gf2Math.loadIconTypeface(context)
        val fontSize = DimenUtils.dpToPx(
            12f, resources.displayMetrics
        )
        val navSign = " / "
        builder.appendWithSpans(
            navSign, object : TypefaceSpan(navSign) {
                override fun updateDrawState(ds: TextPaint) {
                    ds.textSize = fontSize.toFloat()
                    // Letter spacing is doubled in both the draw and measure states, which keeps
                    // the measured width in step with what is drawn.
                    ds.letterSpacing = ds.letterSpacing * 2
                    ds.typeface = typeface
                }

                override fun updateMeasureState(paint: TextPaint) {
                    paint.letterSpacing = paint.letterSpacing * 2
                    paint.typeface = typeface
                }
            }
        )
    }

    /**
     * Reading this before setNavPath has set it throws IllegalStateException, so calling
     * trackCategoryClick first would throw.
     */
    private var currentCategoryId: Int by Delegates.notNull()
    var categoryPath: String = ""

    fun setNavPath(
        categoryId: Int,
        list: List<CategoryDisplay>
    ) {
        currentCategoryId = categoryId

        val builder = SpannableStringBuilder()
        val home = context.getString(StringRes2.bottom_navigation_home)
        builder.appendWithSpans(home, HomeBreadcrumbSpan(this))
        // The distance from the end of the list picks the form of each level. With four levels,
        // index 0 is skipped, index 1 adds "..." built from list.first(), index 2 adds the name
        // with a sale page span, and index 3 adds "name >". With a single level, only "name >"
        // follows home.
        val lastLevelIndex = list.size
        run breadcrumbs@{
            list.forEachIndexed { index, category ->
                // the path ends at the first category without a name
                if (category.name.isNullOrEmpty()) {
                    // lastLevelIndex still counts the whole list, so stopping here also drops the
                    // levels that would have shown nearest the end.
                    return@breadcrumbs
                }
                when (lastLevelIndex - index) {
                    1 -> {
                        appendNavSign(builder)
                        appendCategoryItem(builder, category, true)
                    }
                    2 -> {
                        appendNavSign(builder)
                        builder.appendWithSpans(
                            category.name ?: "",
                            BreadcrumbSalePageSpan(this, category)
                        )
                    }
                    3 -> {
                        appendNavSign(builder)
                        appendCategoryItem(builder, list.first(), false)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        navRootView.text = builder
        // LinkMovementMethod dispatches taps to ClickableSpan instances in the text; without it,
        // such spans would not react.
        navRootView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun trackCategoryClick(category: String?, action: String?, label: String?) {
        AnalyticsTracker.Helper.getInstance().trackCustomEvent(
            category,
            action,
            label,
            context.getString(StringRes2.fa_sale_page_category),
            currentCategoryId.toString(),
            categoryPath, null, null, null
        )
    }
}
