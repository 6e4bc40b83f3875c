/*
 * Inflates the search bar layout into this ConstraintLayout when it is built, and acts as a page
 * section view. setup only checks that the section is CustomUISearchBarData and then returns, so
 * the section data never changes the inflated layout.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.customui.topbar2.CustomUISectionView
import app.startup3.LayoutIds
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet), CustomUISectionView {

    init {
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_search_bar_view, this, true)
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        if (sectionWrapper !is CustomUISearchBarData) return
    }
}
