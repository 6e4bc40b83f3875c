package app.login

import app.router3.RouteInfo

/**
 * Route option that adds the new-task and clear-task flags to the launch.
 */
val NewTaskClearTaskRoute: RouteInfo.() -> Unit = {
    addRouteAction(NewTaskClearTask)
}
