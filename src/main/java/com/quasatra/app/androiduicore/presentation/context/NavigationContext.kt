/*
 * Holds the optional dependencies a screen needs for navigation and turns view requests into
 * navigator calls or scaffold events. navigate forwards to the Navigator only when both the path
 * set and the navigator are present. popView and pushView publish events on the "$appId.scaffold"
 * channel from a coroutine on Dispatchers.Default, and do nothing when scope is null.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Stable
import androidx.navigation.NavHostController
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Stable
class NavigationContext(
  private val paths: Set<String>?,
  private val scope: CoroutineScope?,
  private val eventEmitter: IEventEmitter?,
  private val appId: String?,
  private val navigator: Navigator?,
) {

  val navController: NavHostController?
    get() {
      return navigator?.navController
    }

  fun navigate(info: NavigationInfo) {
    // If paths or navigator is missing, navigation is a silent no-op rather than an error.
    if (paths == null || navigator == null) {
      return
    }
    navigator.navigate(paths, info)
  }

  fun popView(id: String) {
    // Passing a fresh SupervisorJob makes it the parent of the launched coroutine in place of the
    // scope's job, so cancelling the scope does not cancel this publish.
    scope?.launch(SupervisorJob() + Dispatchers.Default) {
      eventEmitter?.publish(
        channelName = "$appId.scaffold",
        event = EventPayload(
          type = "DESTROY_VIEW",
          payload = mapOf(
            "id" to id
          )
        )
      )
    }
  }

  fun pushView(id: String, path: String?, tags: List<String>) {
    scope?.launch(SupervisorJob() + Dispatchers.Default) {
      eventEmitter?.publish(
        channelName = "$appId.scaffold",
        event = EventPayload(
          type = "CREATE_VIEW",
          payload = mapOf(
            "id" to id,
            "path" to path
          )
        )
      )
      // This runs after the CREATE_VIEW publish in the same coroutine, so the dialog tags event is
      // always sent second.
      eventEmitter?.publish(
        channelName = "$appId.scaffold",
        event = EventPayload(
          type = "CREATE_BODY_DIALOGS",
          payload = mapOf(
            "id" to id,
            "dialogTags" to tags
          )
        )
      )
    }
  }
}
