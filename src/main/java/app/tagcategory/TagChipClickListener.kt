/*
 * Handles a tap on a tag chip. It logs a side-bar click with the tag id and the tag view's texts.
 * It then opens the tag category screen, passing the selected tag keys as a string array in the
 * navigation extras.
 */
package app.tagcategory

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import app.navigation2.ContentFragmentNavigation
import app.login.StringIds
import com.google.android.material.chip.Chip
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmartTagView

internal class TagChipClickListener(
    private val chip: Chip,
    private val tagId: String?,
    private val tagView: SmartTagView,
    private val selectedTags: List<String?>?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each whitespace character in the id becomes a comma, so "a b" is logged as "a,b".
        AnalyticsTracker.Helper.getInstance().trackSideBarItemClick(
            chip.context.getString(StringIds.fa_tag_module),
            null,
            tagId?.replace("\\s".toRegex(), ","),
            tagView.tagText,
            tagView.lookingText,
            null
        )

        // Null entries are dropped, and selectedTags must be non-null here.
        val tagKeys = selectedTags?.filterNotNull()?.toTypedArray()!!
        val bundle = Bundle()
        bundle.putStringArray("com.torlanix.extra.tagCategoryKey", tagKeys)

        TagCategoryFragment::class.java.let { cls ->
            ContentFragmentNavigation.of(cls).apply {
                extras = bundle
            }
        }.navigate(chip.context)
    }
}
