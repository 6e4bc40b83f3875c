/*
 * Sidebar content rows as a sealed pair: activity entries, which never have children, and
 * custom-URL entries; each exposes an id and an action built from its own data, so callers can
 * handle any row through the base type.
 */
package sidebar3

import app.navigation5.NavigationDestination
import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo

sealed class SidebarContentItem {
    abstract val sidebarTitle: String
    abstract val id: String?
    abstract val hasChild: Boolean
    abstract val isFirstChild: Boolean
    abstract val analyticsInfo: SidebarItemAnalyticsInfo
    abstract val action: SidebarAction
    abstract val displayType: DisplayType

    data class ActivityContentItem(
        override val sidebarTitle: String,
        val activityId: Int,
        override val isFirstChild: Boolean,
        override val analyticsInfo: SidebarItemAnalyticsInfo,
        override val displayType: DisplayType = DisplayType.Text,
    ) : SidebarContentItem() {
        /**
         * Activity 42 yields the id "42".
         */
        override val id: String
            get() = activityId.toString()
        /**
         * A getter, so each read builds a new action from activityId.
         */
        override val action: SidebarAction
            get() = SidebarAction.NavAction(
                NavigationDestination.ActivityDestination(activityId)
            )
        /**
         * Fixed false: activity rows never expand.
         */
        override val hasChild: Boolean
            get() = false
    }

    data class CustomUrlContentItem(
        override val sidebarTitle: String,
        val url: String,
        val level: Int,
        override val hasChild: Boolean,
        override val isFirstChild: Boolean,
        override val analyticsInfo: SidebarItemAnalyticsInfo,
        override val displayType: DisplayType = DisplayType.Text,
    ) : SidebarContentItem() {
        /**
         * URL rows have no id, so code reading id through the base type must handle null.
         */
        override val id: String?
            get() = null
        override val action: SidebarAction
            get() = SidebarAction.CustomLinkAction(url)
    }
}
