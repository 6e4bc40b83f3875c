/*
 * Handles a Throwable from the post-login calls: it records it, wrapped in a new Exception, with
 * the crash logger, then passes the register-flow flag to setLoading, as the success branches do.
 */
package app.login5

import app.image.CrashLogger
import app.manager.FlagManager
import auth.flow.LoginFlowType

class LoginFailureHandler(
    private val helper: AfterLoginHelper,
    private val flowState: LoginFlowType
) : Function1<Throwable, Unit> {
    
    override fun invoke(throwable: Throwable) {
        CrashLogger.getInstance().recordException(Exception("Call api failed after login successfully", throwable))
        val registerFlow = flowState.isRegisterFlow()
        FlagManager.getInstance().service?.setLoading(registerFlow)
    }
}
