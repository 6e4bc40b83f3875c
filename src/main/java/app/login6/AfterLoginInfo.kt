/*
 * Carries the login flow status and optional referee data together.
 */
package app.login6

import app.config2.RefereeStore
import auth.flow.LoginFlowType

data class AfterLoginInfo(val status: LoginFlowType, val refereeInfo: RefereeStore?)
