/*
 * Given a LINE channel id, builds a LineLoginButton bound to the fragment and sets it up for a
 * profile-scope login with an aggressive bot prompt. It then clicks the button at once to start
 * the login. Results go to the fragment's login delegate and to a LineLoginListener.
 */
package zenmetix

import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class LineLoginSetup(private val fragment: BrivaNorFragmentV3) : (String?) -> Unit {
    override fun invoke(channelId: String?) {
        // A null channel id throws here through !!. An empty one ends the call without starting a
        // login.
        if (channelId!!.isEmpty()) return
        val fragment = fragment
        val button = LineLoginButton(fragment.requireContext()).apply {
            setFragment(fragment)
            setChannelId(channelId)
            setAuthenticationParams(
                LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.PROFILE))
                    .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
                    .build()
            )
            setLoginDelegate(fragment.loginDelegate.value as LoginDelegate)
            addLoginListener(LineLoginListener(fragment, this))
        }
        button.performClick()
    }
}
