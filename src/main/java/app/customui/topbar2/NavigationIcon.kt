/*
 * Declares an icon's navigation action, active toggle and reset.
 */
package app.customui.topbar2

import com.torlanix.data.model.customui.NavigationAction

interface NavigationIcon {
    fun getAction(): NavigationAction
    fun setIconActive(active: Boolean)
    fun resetIcon()
}
