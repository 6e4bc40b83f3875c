/*
 * Adapts SidebarCallbacks to an RxJava Action: running it calls onRefreshed on the listener.
 */
package sidebar2

import io.reactivex.functions.Action
import sidebar2.SidebarRepo.SidebarCallbacks

internal class ApiListenerAction(
    private val listener: SidebarCallbacks,
) : Action {
    override fun run() {
        listener.onRefreshed()
    }
}
