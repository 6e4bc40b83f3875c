/*
 * Maps the loading state to fragment callbacks: true calls onLoadingStart and false calls
 * onFinish. A null value throws NullPointerException at the !! operator.
 */
package app.login.events

import com.torlanix.module.login.fragments.LoginRegisterFragment

internal class ProgressVisibilityHandler(
    private val fragment: LoginRegisterFragment,
) : (Boolean?) -> Unit {

    override fun invoke(loading: Boolean?) {
        val it = loading!!
        if (it) {
            fragment.onLoadingStart()
        } else {
            fragment.onFinish()
        }
    }
}
