/*
 * Supplies a top bar icon's default icon, custom icon and badge container to the shared bar icon
 * base class, from the top bar icon layout it inflates into itself. Unlike the bottom and side bar
 * variants, it does not override iconNameView.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.customui.topbar2.CustomUIBarIconView
import app.startup3.IdRes
import app.startup3.LayoutIds
import com.torlanix.base.views.custom.IconTextView

class TopBarIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : CustomUIBarIconView(context, attributeSet) {

    override val defaultIconView: IconTextView by lazy {
        rootView.findViewById<View>(IdRes.icon_default) as IconTextView
    }

    override val customIconView: ImageView by lazy {
        rootView.findViewById<View>(IdRes.icon_custom) as ImageView
    }

    override val badgeContainer: View? by lazy {
        rootView.findViewById<View>(IdRes.top_bar_view_item_badge) as LinearLayout
    }

    /**
     * With attachToRoot true, the returned view is this view itself, which the lazy lookups above
     * search.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(
        LayoutIds.custom_ui_top_bar_icon,
        this,
        true,
    )
}
