/*
 * Acts only on code API3261 with non-null data for a third-party-auth member. It saves the auth
 * URL as the presenter's pending access token, then shows the auth view.
 */
package app.login.main

import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

class ThirdPartyAuthInfoHandler(
    private val presenter: LoginMainPresenter
) : Function1<ThirdPartyAuthInfoRoot, Unit> {

    override fun invoke(response: ThirdPartyAuthInfoRoot) {
        if ("API3261" == response.returnCode && response.getData() != null) {
            if (response.getData().isThirdPartyAuthＭember) {
                presenter.pendingAccessToken = response.getData().thirdPartyAuthUrl
                presenter.view.showThirdPartyAuth(response)
            }
        }
    }
}
