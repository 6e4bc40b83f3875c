package app.login.main

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LoginType
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.ui.LinkTextView
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.module.login.ui.LoginFBBtn
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.login.ui.SeparatorLine
import app.route.login.AppRoutes
import app.account.AccountStage
import actions.FacebookLoginClickListener
import app.ui.toolbox.VerifyCodeClickListener
import app.login5.AfterLoginHelper
import analytics.AnalyticsTracker
import app.coupon5.CouponActionClickListener
import app.coupon5.MixedActionClickListener
import app.startup3.AppPreferences
import app.ui.DialogUtils
import app.login.main.DismissDialogClickListener
import app.util.DimensionUtils
import facebook.FbComponent
import handlers.LineLoginClickListener
import identity.IdManager
import app.image.ImageLoader
import lineapi.LineScope
import coupon.country.ClickActionListener
import location.LocationManagerHolder
import app.login.LoginViewModel
import logindialog.LoginDialogs
import logindialog.ThirdPartyAuth
import auth.flow.LoginFlowType
import loginmanager.FAManager
import loginmanager.ImageLoaderManager
import loginmanager.ProgressBarManager
import loginmode.AccountLoginItem
import app.shoppingcart.style.FacebookLoginItem
import app.shoppingcart.style.ThirdPartyLoginItem
import app.memberprofile.BrivaNorPreferences
import app.dismiss.CountryPhoneInputView
import app.dismiss.CountryPhonePresenterImpl
import app.dismiss.PhoneNumberInputRepository
import record.LoginRecord
import app.route.login.ExtraUrlRouteAction
import app.route.login.LoginPasswordRouteAction
import routes.LoginRoutes
import app.route.login.RouteWithInfoPathLambda
import app.route.login.TokenRouteAction
import app.router3.RoutingIds
import recaptcha.CallbackAdapter
import recaptcha.TokenRepository
import app.salepage3.ThemeColorManager
import app.rx.CompositeDisposableHelper
import common.R as CommonR
import login.R as LoginR
import resources.R as ResR

/**
 * Screen-side view for the login main page: it wires the buttons, phone input and dialogs, and
 * carries out the navigation and UI calls that LoginMainPresenterImpl makes through
 * RegistrationView.
 */
class LoginMainView(appId: Int, versionName: String, view: View, private val mHostFragment: Fragment, private val mHostActivity: FragmentActivity, private val mFAManager: FAManager, private val mImageLoaderManager: ImageLoaderManager, private val progressBarManager: ProgressBarManager, private val mIdManager: IdManager, private val mFbComponent: FbComponent, private val loginDelegate: LoginDelegate, private val mainViewModel: LoginViewModel) : RegistrationView {
    private val loginTracker: CompositeDisposableHelper = CompositeDisposableHelper()
    private val mContext: Context
    private val deviceId: String = AnalyticsTracker.getDeviceId()
    private val faBtnThirdPartyLogin: LoginAppButton = view.findViewById(LoginR.id.id_btn_thirdparty_login)
    private val faImgLoginMain = view.findViewById<ImageView>(LoginR.id.id_login_img)
    private val faBtnLogin: LoginAppButton = view.findViewById(LoginR.id.id_btn_login)
    private val faBtnFbLogin: LoginFBBtn = view.findViewById(LoginR.id.id_btn_fb_login)
    private val faTxtHiddenLoginHint: TextView = view.findViewById(LoginR.id.txt_hidden_login_hint)
    private val separator: SeparatorLine = view.findViewById(LoginR.id.id_separator)
    private val phoneInputController: CountryPhoneInputView
    private val phoneErrorText: TextView = view.findViewById(LoginR.id.text_phone_num_error)
    private val loginState: TokenRepository
    internal val presenter: LoginMainPresenter
    private val userInfo: LoginRecord
    private val btnLineLogin: LineLoginButton
    private val lineLoginHelper: Lazy<AfterLoginHelper>

    init {
        mContext = view.context
        val shopInfo = PhoneNumberInputRepository(appId, view.context)
        val loginModel = CountryPhonePresenterImpl(loginTracker, shopInfo)
        loginState = TokenRepository()
        val shopConfig = AppPreferences()
        val cache = BrivaNorPreferences(view.context)
        val repository = LoginMainRepository(appId, versionName, loginState, shopConfig, cache)
        val afterLoginHelper = AfterLoginHelper(mHostActivity, appId, loginTracker)
        // When third-party auth is enabled, the prefix is utm_medium followed by
        // ".thridpartyauth:". Otherwise it is an empty string. The spelling is passed to the
        // presenter exactly as written.
        val deviceInfo = if (ThirdPartyAuth.isEnabled(view.context)) StringBuilder().append(ConfigManager.utm_medium).append(".thridpartyauth:").toString() else ""
        presenter = LoginMainPresenter(loginTracker, repository, loginModel, this, afterLoginHelper, deviceInfo)
        // The stored login record is loaded once at construction. Every later Line login sends
        // this same snapshot to loginWithThirdParty.
        this.userInfo = LoginRecord(mContext).load()
        this.phoneInputController = CountryPhoneInputView(loginModel, view.findViewById<View>(LoginR.id.id_phone_number_input))
        this.btnLineLogin = view.findViewById(LoginR.id.id_btn_line_login)
        // This is built on first use, in handleLoginSuccess, so views that never reach a
        // successful result never create it. It uses ConfigManager.appId rather than the appId
        // constructor parameter.
        this.lineLoginHelper = lazy {
            AfterLoginHelper(mContext, ConfigManager.appId, loginTracker)
        }
        val loginLink = view.findViewById<LinkTextView>(LoginR.id.id_login_main_link_tip)
        loginLink.setMemberRightListener(ClickActionListener(this, 4))
        loginLink.setPrivacyListener(MixedActionClickListener(this, 1))
        faBtnLogin.setLoginAppMode(AccountLoginItem(mContext))
        faBtnLogin.setOnClickListener(CouponActionClickListener(this, 1))
        val scroll = view.findViewById<LoginScrollView>(LoginR.id.login_scrollview)
        scroll.setOnScrollListener(CallbackAdapter(this))
        val tvAntiFraud = view.findViewById<TextView>(LoginR.id.login_anti_fraud)
        // The anti-fraud text is filled only when this flag is set. Otherwise the TextView keeps
        // whatever its layout gives it.
        if (ConfigManager.debugFlagOne) {
            val fraudInfo = mContext.getString(CommonR.string.anti_fraud_head)
            val specialSpanned = SpannableString(fraudInfo)
            val redColor = mContext.resources.getColor(ResR.color.cms_color_regularRed, null)
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span covers only the heading, so the
            // content appended below is not coloured red.
            specialSpanned.setSpan(ForegroundColorSpan(redColor), 0, specialSpanned.length, 33)
            tvAntiFraud.text = specialSpanned
            tvAntiFraud.append(mContext.getString(CommonR.string.anti_fraud_content))
        }
        // The binding is done after the controller exists and before presenter.start(), so the
        // model has its input target before the presenter's first calls.
        loginModel.attachView(phoneInputController)
        val etPhone = view.findViewById<CustomInputTextLayout>(LoginR.id.id_et_phone)
        etPhone.setTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                val start = i
                val before = i2
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. The error is hidden when the
                // replaced length differs from the start index. The check compares `before` with
                // `start`, not with the inserted count.
                if (before != start && phoneErrorText.visibility == 0) {
                    phoneErrorText.visibility = 8
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // This must stay last in init. The presenter calls back into this view, and every field it
        // may touch (buttons, lineLoginHelper, phoneInputController) is assigned above.
        presenter.start()
    }

    fun showLoginFailedDialog(errorCode: String) {
        val listener = DefaultClickHandler()
        val builder = QuestionDialogFragment.Builder(mHostActivity)
        builder.title = mHostActivity.getString(LoginR.string.user_login_failed)
        builder.message = errorCode
        // The raw error code is shown as the message. The neutral "learn more" action goes to
        // DefaultClickHandler, and the positive button only dismisses.
        builder.neutralText = builder.context.getString(LoginR.string.learn_more)
        builder.neutralListener = listener
        builder.positiveText = builder.context.getString(CommonR.string.ok)
        builder.positiveListener = null
        builder.show()
    }

    override fun navigateToThirdPartyPhoneVerify(token: String) {
        val meta = AppRoutes.build(RoutingIds.routingLoginThirdPartyPhoneVerifyFragment)
        meta.withExtra(TokenRouteAction(token))
        meta.withExtra(FunctionInvoker.INSTANCE)
        meta.navigate(mHostActivity, null)
    }

    override fun setNeedInsertCardAfterLogin(needInsertCardAfterLogin: Boolean) {
        mainViewModel.needInsertCardAfterLogin = needInsertCardAfterLogin
    }

    override fun updateLoginType(type: LoginType) {
        mainViewModel.setLoginType(type)
    }

    override fun navigateToSocialSignInRegister(verifyType: AccountStage) {
        val meta = AppRoutes.build(RoutingIds.routingSocialSignInRegisterFragment)
        meta.withExtra(RouteWithInfoPathLambda(verifyType.value))
        meta.withExtra(FunctionInvoker.INSTANCE)
        meta.navigate(mHostActivity, null)
    }

    override fun showThirdPartyLoginButton(authInfoRoot: ThirdPartyAuthInfoRoot) {
        val loginAppMode = ThirdPartyLoginItem(mContext, authInfoRoot.data.thirdPartyBtnContent)
        val thirdPartyButton = faBtnThirdPartyLogin
        thirdPartyButton.setLoginAppMode(loginAppMode)
        thirdPartyButton.setVisibility(0)
        thirdPartyButton.setOnClickListener(VerifyCodeClickListener(this, 2))
        // The separator is shown together with the third-party button. showHiddenLoginHint reads
        // this button's visibility to decide whether to keep the separator.
        separator.setVisibility(0)
    }

    /**
     * This and closeLoginPage do the same thing: they record the login result before finishing the
     * host.
     */
    override fun closeAfterLogin() {
        mFAManager.setLoginResult()
        mFAManager.finish()
    }

    override fun navigateToLoginPassword(partnerConfigId: Int, countryCode: String, aliasCode: String, phoneNumber: String) {
        val meta = AppRoutes.build(RoutingIds.routingLoginPasswordFragment)
        meta.withExtra(LoginPasswordRouteAction(partnerConfigId, countryCode, aliasCode, phoneNumber))
        meta.withExtra(FunctionInvoker.INSTANCE)
        meta.navigate(mHostActivity, null)
    }

    override fun showLoginErrorDialog(message: String, loginType: String?) {
        val listener = LoginErrorDialogClickListener(this, loginType)
        LoginDialogs.showMessage(mContext, message, listener)
    }

    override fun navigateToThirdPartyWeb(url: String) {
        val meta = AppRoutes.build(RoutingIds.routingLoginThirdPartyReadyWebFragment)
        meta.withExtra(ExtraUrlRouteAction(url))
        meta.navigate(mHostActivity, null)
    }

    override fun showPhoneNumberError(msg: String) {
        phoneErrorText.visibility = 0
        var tip = msg
        // An empty message falls back to the generic cellphone-format tip, so the error line is
        // never shown blank.
        if (tip.length == 0) {
            tip = mContext.getString(LoginR.string.login_main_cellphone_format_error_tip)
        }
        phoneErrorText.text = tip
    }

    override fun showProgress() {
        progressBarManager.show()
    }

    override fun hideProgress() {
        progressBarManager.hide()
    }

    override fun showCouponBindingEmptyDialog(loginStatus: LoginFlowType, data: LoginRecord?) {
        val msg = mContext.getString(LoginR.string.login_checksum_cytero_binding_empty)
        val listener = LoginPhoneConfirmClickListener(this, loginStatus, data)
        DialogUtils.showMessage(mContext, msg, listener)
    }

    override fun handleLoginResult(value: LoginRecord?, loginStatus: LoginFlowType, message: String) {
        // An empty message means success and goes straight to the after-login helper together with
        // the device id. Any other text is shown as a dialog, and SwitchDialogClickListener
        // continues with the same status and record.
        if (message.length == 0) {
            this.lineLoginHelper.value.handleLoginSuccess(value, loginStatus, this.deviceId)
        } else {
            val msg = message
            val listener = SwitchDialogClickListener(this, loginStatus, value)
            DialogUtils.showMessage(mContext, msg, listener)
        }
    }

    override fun showCouponBindingSuccessDialog(loginStatus: LoginFlowType, data: LoginRecord?) {
        val dialogContext = mContext
        // The dialog is fixed at 280dp wide. For example, on a density of 3.0 that is 840px, and
        // the height is -2 (WRAP_CONTENT).
        val width = DimensionUtils.dpToPx(dialogContext, 280.0f)
        val customView = LayoutInflater.from(dialogContext).inflate(LoginR.layout.login_coupon_binding_success_dialog, null)
        val dialog = DialogUtils.create(dialogContext, customView)
        val btnPositive = customView.findViewById<TextView>(LoginR.id.login_coupon_binding_dialog_positive_btn)
        if (btnPositive != null) {
            ThemeColorManager.getInstance().applyButtonStyle(btnPositive)
            btnPositive.setOnClickListener(DismissDialogClickListener(dialog, 1))
        }
        // The login flow continues from the dismiss listener, not from the button. Closing the
        // dialog any other way still proceeds with loginStatus and data.
        dialog.setOnDismissListener(LoginDismissListener(this, loginStatus, data))
        dialog.show()
        // The window background and layout are set after show(), when the dialog window exists and
        // its size can be changed.
        val window = dialog.window
        window?.setBackgroundDrawableResource(CommonR.drawable.bg_round_dialog)
        dialog.window?.setLayout(width, -2)
    }

    override fun showSystemBusyDialog(message: String) {
        var msg2: String? = message
        // An empty message is turned into null and then replaced with the default "system busy"
        // text. The title is always empty.
        if (message.length <= 0) {
            msg2 = null
        }
        val context2 = mContext
        var msg = msg2
        if (msg == null) {
            msg = context2.getString(CommonR.string.alert_system_busy)
        }
        LoginDialogs.showAlert(context2, "", msg, CardDialogFragment(), null)
    }

    override fun navigateToVerifyCode(countryCode: String, aliasCode: String, fbId: Int, phoneNumber: String, verifyType: AccountStage, description: Boolean, isLineVerifyCellphone: Boolean, accountName: Boolean) {
        val targetUrl = LoginRoutes.toVerifyCode(countryCode, aliasCode, fbId, phoneNumber, verifyType.value, description, isLineVerifyCellphone, "", accountName)
        targetUrl.withExtra(FunctionInvoker.INSTANCE)
        targetUrl.navigate(mHostActivity, null)
    }

    /**
     * When the hint is shown, the separator is hidden unless the third-party button is visible (0
     * = VISIBLE). Hiding the hint always shows the separator again.
     */
    override fun showHiddenLoginHint(boolean: Boolean) {
        val separatorLine = separator
        val hintText = faTxtHiddenLoginHint
        if (boolean) {
            hintText.setVisibility(0)
            if (faBtnThirdPartyLogin.getVisibility() != 0) {
                separatorLine.setVisibility(8)
            }
        } else {
            hintText.setVisibility(8)
            separatorLine.setVisibility(0)
        }
    }

    override fun showLineBindingDialog(message: String) {
        val positiveClickListener = LineBindingConfirmClickHandler(this)
        val listener = LineBindingCancelClickHandler(this, 0)
        LoginDialogs.showConfirm(mContext, message, positiveClickListener, listener)
    }

    override fun closeLoginPage() {
        mFAManager.setLoginResult()
        mFAManager.finish()
    }

    override fun setupLineLogin(channelId: String) {
        // An empty channel id hides the Line button and leaves it without listeners or auth
        // parameters.
        if (channelId.length == 0) {
            this.btnLineLogin.setVisibility(8)
        } else {
            this.btnLineLogin.setVisibility(0)
            this.btnLineLogin.setFragment(this.mHostFragment)
            this.btnLineLogin.setChannelId(channelId)
            this.btnLineLogin.isLineAppAuthEnabled = true
            val lineBuilder = LineAuthenticationParams.Builder()
            // The request asks only for LineScope.DEFAULT. BotPrompt.aggressive is a LINE SDK
            // option for how the official-account friend prompt is offered during login.
            val scopes = listOf(LineScope.DEFAULT)
            lineBuilder.scopes(scopes)
            lineBuilder.botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
            val lineParams = lineBuilder.build()
            this.btnLineLogin.setAuthenticationParams(lineParams)
            this.btnLineLogin.setOnClickListener(LineLoginClickListener(this, 3))
            this.btnLineLogin.setLoginDelegate(this.loginDelegate)
            this.btnLineLogin.addLoginListener(object : LoginListener {
                override fun onLoginSuccess(result: LineLoginResult) {
                    val token = result.lineCredential?.accessToken?.tokenString
                    // A success result without an access token is ignored, so no login call or
                    // error is shown for it.
                    if (token != null) {
                        // The token is kept in the view model before the presenter login starts,
                        // so later screens in the flow can read it.
                        mainViewModel.setThirdPartyToken(token)
                        presenter.loginWithThirdParty(LoginType.Line, token, userInfo)
                    }
                }

                override fun onLoginFailure(result: LineLoginResult) {
                    val responseCode = result.responseCode
                    // Only server, network and internal errors raise the retry dialog. Other
                    // failure codes, such as cancellation, pass without any message.
                    if (responseCode == LineApiResponseCode.SERVER_ERROR || responseCode == LineApiResponseCode.NETWORK_ERROR || responseCode == LineApiResponseCode.INTERNAL_ERROR) {
                        val context2 = btnLineLogin.context
                        val title = mContext.getString(CommonR.string.line_login_error_dialog_title)
                        val message = mContext.getString(CommonR.string.line_login_error_dialog_message)
                        val clickListener = RefreshWalletAction()
                        DialogUtils.showAlert(context2, title, message, clickListener)
                    }
                }
            })
        }
    }

    override fun showFacebookLogin(boolean: Boolean) {
        val fbButton = faBtnFbLogin
        if (boolean) {
            fbButton.setVisibility(0)
            val loginAppMode = FacebookLoginItem(mContext)
            fbButton.setLoginAppMode(loginAppMode)
            fbButton.setOnClickListener(FacebookLoginClickListener(this, 3))
        } else {
            fbButton.setVisibility(8)
        }
    }

    override fun bindLayoutTemplate(data: LayoutTemplateData) {
        // The banner image is shown only when LocationManagerHolder reports that it is not
        // enabled. When it is enabled, the image is hidden and has no click action.
        if (!LocationManagerHolder.instance.isEnabled()) {
            val fullUrl = data.picturePath?.fullUrl
            val url = ("https:" + (fullUrl ?: "")).replace("/t/", "/o/")
            val imageLoadHandler = this.mImageLoaderManager.imageLoadHandler
            if (imageLoadHandler != null) {
                // The cast assumes the handler's host is a LoginMainActivity. Any other host
                // throws ClassCastException.
                val activity = imageLoadHandler.host as LoginMainActivity
                ImageLoader.getInstance(activity).load(this.faImgLoginMain, url)
            }
            this.faImgLoginMain.setVisibility(0)
            this.faImgLoginMain.setOnClickListener(RouteWrapper(data, this))
        } else {
            this.faImgLoginMain.setVisibility(8)
        }
        // The phone input is refreshed after every template bind, whichever branch was taken.
        phoneInputController.refresh()
    }

    override fun trackShopAccountLogin() {
        // The device id is read again here and sent as the account in both analytics calls,
        // together with the finished shop-account login event.
        val account = AnalyticsTracker.getDeviceId()
        AnalyticsTracker.getInstance().sendLoginEvent(mContext.getString(ResR.string.fa_login_method_shop_account), mContext.getString(ResR.string.fa_login_status_finish), null, account)
        AnalyticsTracker.getInstance().trackLogin(mContext, account)
    }

    override fun showMessageDialog(message: String) {
        LoginDialogs.showAlert(mContext, "", message, MessageDialogClickListener(this), null)
    }
}
