/*
 * Carries an optional grant together with the entered passcode.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantData

data class EnterSuccessData(
    val grant: GrantData?,
    val passcode: String
)
