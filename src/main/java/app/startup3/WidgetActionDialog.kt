/*
 * Event that carries the welcome-widget action WidgetActionHandler turns into a dialog.
 */
package app.startup3

import com.torlanix.utils.WelcomeWidgetAction

internal data class WidgetActionDialog(val widgetAction: WelcomeWidgetAction)
