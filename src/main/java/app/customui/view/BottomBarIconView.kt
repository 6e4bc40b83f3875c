/*
 * Binds a bottom navigation tab's views inside a layout it inflates into itself, and sets which
 * icon glyph the tab shows. The parent class supplies the bar icon data, the badge and the
 * custom-icon flag; this class supplies the inner views by id and handles the active state and
 * resets. setIconActive swaps the default icon's text between the data's active and normal values,
 * and getAction reports the tab's navigation action.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import badge.BadgeTargetView
import app.customui.topbar2.CustomUIBarIconView
import app.customui.topbar2.NavigationIcon
import app.navigation4.TabIcon
import app.startup3.IdRes
import app.startup3.LayoutIds
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.NavigationAction

class BottomBarIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : CustomUIBarIconView(context, attributeSet), NavigationIcon {

    /**
     * Each view is looked up lazily on first use, because rootView is assigned only after these
     * property declarations run.
     */
    override val defaultIconView: IconTextView by lazy {
        rootView.findViewById<View>(IdRes.bottom_navigation_view_item_icon) as IconTextView
    }

    override val iconNameView: TextView by lazy {
        rootView.findViewById<View>(IdRes.bottom_navigation_view_item_text) as TextView
    }

    override val customIconView: ImageView by lazy {
        rootView.findViewById<View>(IdRes.bottom_navigation_view_item_custom_icon) as ImageView
    }

    override val badgeContainer: View? by lazy {
        rootView.findViewById<View>(IdRes.bottom_navigation_view_item_badge) as LinearLayout
    }

    /**
     * Inflating with attachToRoot true adds the layout to this view and returns this view itself,
     * so the lookups search its own children.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(
        LayoutIds.custom_ui_bottom_bar_icon,
        this,
        true,
    )

    /**
     * Hides both icon views and, when a badge exists, passes null to its updateBadge.
     */
    override fun resetIcon() {
        customIconView.visibility = View.GONE
        defaultIconView.visibility = View.GONE
        badge?.let { (it as BadgeTargetView).updateBadge(null) }
    }

    override fun setIconActive(isActive: Boolean) {
        if (isCustomIconView) return
        // Tabs whose action is NavToCustomUrl keep their icon text. For all other tabs the glyph
        // comes from the active or normal value, and a value that TabIcon.fromValue does not map
        // leaves the text unchanged.
        if (customUIBarIconData?.action != NavigationAction.NavToCustomUrl) {
            if (isActive) {
                val tabIcon = TabIcon.fromValue(customUIBarIconData?.icon?.active)
                tabIcon?.let {
                    defaultIconView.text = context.getString(it.iconFont)
                }
            } else {
                val tabIcon = TabIcon.fromValue(customUIBarIconData?.icon?.normal)
                tabIcon?.let {
                    defaultIconView.text = context.getString(it.iconFont)
                }
            }
        }
    }

    override fun getAction(): NavigationAction {
        // Without bar data, the tab reports NavigationAction.None.
        return customUIBarIconData?.action ?: NavigationAction.None
    }
}
