/*
 * Rebuilds the hot-suggest tag row from a list of strings. It hides the progress bar, clears
 * hotSuggestView, and adds one single-line TextView per tag into the fragment's StackLayout.
 */
package search.result

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.ui.StackLayout
import app.resource.ids.ColorRes
import app.startup3.DrawableResources
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager

/**
 * Binds the hot suggestion tags; the tag section is hidden when there are no tags.
 */
class HotSuggestTagBinder(val searchFragment: SearchResultFragment) : Function1<List<String>, Unit> {
    override fun invoke(p1: List<String>) {
        searchFragment.progressBar.visibility = View.GONE
        // Clearing happens before the empty check, so tags from a previous list never stay behind,
        // even when the section is hidden.
        searchFragment.hotSuggestView.removeAllViews()

        if (p1.isEmpty()) {
            searchFragment.hotSuggestLayout.visibility = View.GONE
            return
        }

        searchFragment.hotSuggestLayout.visibility = View.VISIBLE

        // One WRAP_CONTENT params object is created once and given to every tag view.
        val lp = StackLayout.StackLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val themeColorManager = ThemeColorManager.getInstance()
        // The color is resolved once per call from the keyWordTagTextColor theme key, with
        // cms_color_black_20 passed alongside it.
        val textColor = themeColorManager.resolveColorByKey(ColorRes.cms_color_black_20, ThemeColorKey.keyWordTagTextColor.name)

        for (tag in p1) {
            val textView = TextView(searchFragment.context)
            textView.text = tag
            textView.layoutParams = lp
            textView.setBackgroundResource(DrawableResources.search_hot_suggest_tag)
            textView.setTextColor(textColor)
            textView.textSize = 13f
            // Every tag shares the fragment's tagClickListener, which receives the clicked
            // TextView.
            textView.setOnClickListener(searchFragment.tagClickListener)
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END
            searchFragment.hotSuggestView.addView(textView)
        }
    }
}
