/*
 * A horizontal GridLayout for one quick-entry page, which page fillers and item binders read for
 * its async inflater and click listener.
 */
package cms.quickentry

import android.content.Context
import android.widget.GridLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.cms.CmsAdapter

class QuickEntryGridView(context: Context) : GridLayout(context) {
    val inflater = AsyncLayoutInflater(context)
    /**
     * Must be set before a cell is clicked.
     */
    lateinit var listener: CmsAdapter.QuickEntryClickListener

    init {
        orientation = HORIZONTAL
    }


    fun setOnClickListener(listener: CmsAdapter.QuickEntryClickListener) {
        this.listener = listener
    }
}
