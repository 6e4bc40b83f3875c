/*
 * Retry action that reloads the third-party authorization URL in its fragment each time it is
 * invoked.
 */
package app.login.events

import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment

class ThirdPartyLoginWebRetry(
    private val fragment: IndependentThirdPartyLoginWebFragment,
) : () -> Unit {
    override fun invoke() {
        this.fragment.loadThirdPartyAuthUrl()
    }
}
