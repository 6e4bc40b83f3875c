/*
 * Defines the display contract a registration or login screen implements. Callers drive input
 * state, progress, messages, dialogs, confirmation, forms, layouts, titles, results, web pages and
 * third-party login info through it. Most arguments are nullable, so implementations must handle
 * missing text, stages and flow types.
 */
package app.login.main

import app.account.AccountStage
import app.config2.RefereeStore
import auth.flow.LoginFlowType
import com.torlanix.base.config.LoginType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

interface RegistrationView {
    fun setButtonEnabled(isButtonEnable: Boolean)
    fun clearInput()
    fun showEmptyState()
    fun showHint(hint: String?)
    fun showDialog(accountStage: AccountStage?)
    fun showError(error: String?)
    fun showMessage(message: String?)
    fun showLoading(message: String?)
    fun hideProgress()
    fun setProgressVisible(isVisible: Boolean)
    fun showConfirm(flowType: LoginFlowType?, refereeStore: RefereeStore?)
    /**
     * Prefills the form with phone country code, number and password, and uses the three flags to
     * switch the email, phone and social options on or off.
     */
    fun showRegistrationForm(
        phoneCountryCode: String?,
        phoneNumber: String?,
        type: Int,
        password: String?,
        accountStage: AccountStage?,
        isEnableEmail: Boolean,
        isEnablePhone: Boolean,
        isEnableSocial: Boolean
    )

    fun finishPage()
    fun setVisible(isVisible: Boolean)
    fun showLayout(layoutData: LayoutTemplateData)
    fun showLoginPage()
    fun showItem(loginFlowType: LoginFlowType?, referee: RefereeStore?)
    fun showSettings(loginType: LoginType?)
    fun showSubtitle(subtitle: String?)
    fun showTitle(title: String?)
    /**
     * Shows an outcome with a numeric result code, a title, a message and a button label.
     */
    fun showResult(
        resultCode: Int, title: String?, message: String?,
        buttonText: String?
    )

    fun showPair(value1: String?, value2: String?)
    fun showWebPage(url: String?)
    fun showItemDetail(
        referee: RefereeStore?,
        loginFlowType: LoginFlowType?,
        itemId: String?
    )

    /**
     * Show third party login info.
     */
    fun showThirdPartyAuth(json: ThirdPartyAuthInfoRoot?)
}
