/*
 * Supplies a sidebar icon's views to the shared bar icon base class. It inflates the sidebar icon
 * layout into itself and finds the default icon, the name, the custom icon and the badge container
 * by id. It overrides no methods, so all behaviour comes from the base class.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.customui.topbar2.CustomUIBarIconView
import app.startup3.IdRes
import app.startup3.LayoutIds
import com.torlanix.base.views.custom.IconTextView

class SideBarIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : CustomUIBarIconView(context, attributeSet) {

    /**
     * The lookups are lazy so that they run after rootView, declared below, has been assigned.
     */
    override val defaultIconView: IconTextView by lazy {
        rootView.findViewById<View>(IdRes.default_icon_item_view) as IconTextView
    }

    override val iconNameView: TextView by lazy {
        rootView.findViewById<View>(IdRes.icon_item_name_view) as TextView
    }

    override val customIconView: ImageView by lazy {
        rootView.findViewById<View>(IdRes.custom_icon_item_view) as ImageView
    }

    override val badgeContainer: View? by lazy {
        rootView.findViewById<View>(IdRes.icon_item_view_badge) as LinearLayout
    }

    private val rootView: View = LayoutInflater.from(context).inflate(
        LayoutIds.custom_ui_side_bar_icon,
        this,
        true,
    )
}
