/*
 * A shared Glance action that runs the ActionDoNothing callback with no parameters.
 */
package widget

import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import com.torlanix.widget.action.ActionDoNothing

val doNothingAction: Action = actionRunCallback<ActionDoNothing>(actionParametersOf())
