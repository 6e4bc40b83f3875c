/*
 * Handles a tap on one toolbox item by logging a side-bar click with the item's type value, the
 * TextView's current text and the item's link. It then reports the tapped position to the
 * presenter and closes the toolbox dialog.
 */
package app.ui.toolbox

import android.view.View
import android.widget.TextView
import analytics.AnalyticsTracker
import app.promotion.StringRes2
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import toolbox.ToolboxItem as ToolboxItem2
class ToolboxTextClickListener(
    val toolbox: FloatingToolbox,
    val item: ToolboxItem2,
    val tv: TextView,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val value = item.type.value
        val text = tv.text.toString()
        val destination = item.linkUrl
        AnalyticsTracker.getInstance().trackSideBarItemClick(
            toolbox.context.getString(StringRes2.fa_floating_tool),
            value,
            text,
            null,
            null,
            destination
        )
        toolbox.presenter.onCardSelected(position)
        toolbox.toolboxDialog.dismiss()
    }
}
