/*
 * Function object that runs any Event it receives by calling its execute method.
 */
package app.navigation.sidebar

import event.Event

object ActionRunner : (Event) -> Unit {
    override fun invoke(action: Event) {
        action.execute()
    }
}
