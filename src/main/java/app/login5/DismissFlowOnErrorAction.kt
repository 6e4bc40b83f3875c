/*
 * Dispatches the helper's next queued present action, with the same effect as DismissFlowAction.
 */
package app.login5

class DismissFlowOnErrorAction(private val helper: AfterLoginHelper) : Function0<Unit> {
    override fun invoke() {
        helper.presentQueue.dispatchNext()
    }
}
