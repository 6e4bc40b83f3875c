/*
 * Advances the helper's shared present queue by dispatching its next queued action.
 */
package app.login5

class DismissFlowAction(private val helper: AfterLoginHelper) : Function0<Unit> {
    override fun invoke() {
        helper.presentQueue.dispatchNext()
    }
}
