/*
 * Drives the login main screen. It looks up its widgets, builds the presenter with its
 * repositories and helpers, and then serves as the RegistrationView that the presenter calls back
 * to show dialogs, navigate and toggle login buttons. Control comes in from button click
 * listeners, the LINE SDK listener and posted ThirdPartyLoginEvent, goes into the presenter, and
 * returns through the overrides here. The presenter, the phone model and both AfterLoginHelper
 * instances share one CompositeDisposableHelper, and the view model keeps the login type and
 * social sign-in. The init block wires the listeners before its last step, presenter.start(), and
 * dialog listeners end flows through continueLogin or finishPage.
 */
package app.login.main

import android.app.AlertDialog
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
import app.ui.CustomTabsHelper
import com.torlanix.base.config.LoginType
import app.manager.FlagManager
import com.torlanix.module.login.models.ThirdPartyLoginEvent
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
import app.login.events.WithInfoConfig
import com.torlanix.nineyirouter.NyRouter
import app.account.AccountStage
import app.ui.toolbox.ActionClickListener as FacebookLoginClickListener
import app.ui.toolbox.VerifyCodeClickListener
import app.login5.AfterLoginHelper
import analytics.AnalyticsTracker
import app.coupon5.CouponActionClickListener
import app.coupon5.MixedActionClickListener
import app.startup3.AppPreferences
import app.ui.DialogUtils
import app.login.main.DismissDialogClickListener
import app.util.DimensionUtils
import facebooksdk.FacebookManager
import handlers.LineLoginClickListener
import login.ValueProvider
import app.image.ImageLoader
import com.linecorp.linesdk.Scope
import app.backinstock.helper.ViewClickRouter
import app.location.AdultCensorSettings
import app.login.LoginViewModel
import auth.flow.LoginFlowType
import app.manager.ServerClock
import app.manager.ConfigManager as ImageHolderManager
import app.manager.TrackerManager
import app.shoppingcart.style.PrimaryButtonStyle
import app.shoppingcart.style.FacebookLoginItem
import app.shoppingcart.style.ThirdPartyLoginItem
import app.memberprofile.BrivaNorPreferences
import app.dismiss.CountryPhoneInputView
import app.dismiss.CountryPhonePresenterImpl
import app.dismiss.PhoneNumberInputRepository
import app.config2.RefereeStore
import app.route.login.ExtraUrlRouteAction
import app.route.login.LoginPasswordRouteAction
import app.route.login.RouteWithInfoPathLambda
import app.route.login.TokenRouteAction
import app.router3.RoutingIds
import app.ui.AppUtils
import recaptcha.TokenRepository
import app.salepage3.ThemeColorManager
import app.rx.CompositeDisposableHelper
import common.R as CommonR
import login.R as LoginR
import resources.R as ResR

/**
 * Built from the inflated login layout: each widget property is looked up from that view while the
 * object is constructed. The internal getters re-expose the private constructor parameters to
 * other code in the module.
 */
class LoginMainView(appId: Int, versionName: String, view: View, private val mHostFragment: Fragment, private val mHostActivity: FragmentActivity, private val mFAManager: ServerClock, private val mImageLoaderManager: ImageHolderManager, private val progressBarManager: TrackerManager, private val mIdManager: ValueProvider, private val mFbComponent: FacebookManager, private val loginDelegate: LoginDelegate, internal val mainViewModel: LoginViewModel) : RegistrationView {
    /**
     * One helper instance is shared by CountryPhonePresenterImpl, LoginMainPresenter and both
     * AfterLoginHelper objects, so they all register with the same helper.
     */
    internal val loginTracker: CompositeDisposableHelper = CompositeDisposableHelper()
    internal val hostActivity: FragmentActivity get() = mHostActivity
    internal val hostFragment: Fragment get() = mHostFragment
    internal val idManager: ValueProvider get() = mIdManager
    internal val fbComponent: FacebookManager get() = mFbComponent
    internal val context: Context get() = mContext
    internal val faManager: ServerClock get() = mFAManager
    private val mContext: Context
    /**
     * Read once at construction; continueLogin passes this same value to every after-login call.
     */
    private val deviceId: String = mIdManager.provideValue()
    private val faBtnThirdPartyLogin: LoginAppButton = view.findViewById(LoginR.id.id_btn_thirdparty_login)
    private val faImgLoginMain = view.findViewById<ImageView>(LoginR.id.id_login_img)
    private val faBtnLogin: LoginAppButton = view.findViewById(LoginR.id.id_btn_login)
    private val faBtnFbLogin: LoginFBBtn = view.findViewById(LoginR.id.id_btn_fb_login)
    private val faTxtHiddenLoginHint: TextView = view.findViewById(LoginR.id.txt_hidden_login_hint)
    private val separator: SeparatorLine = view.findViewById(LoginR.id.id_separator)
    /**
     * Assigned in init around the id_phone_number_input view and attached to the phone model
     * there; showLayout refreshes it after each template load.
     */
    internal val phoneInputController: CountryPhoneInputView
    private val phoneErrorText: TextView = view.findViewById(LoginR.id.text_phone_num_error)
    /**
     * A fresh TokenRepository is created in init and handed to LoginMainRepository. Because it is
     * public, other code reads that same instance.
     */
    val loginState: TokenRepository
    internal val presenter: LoginMainPresenter
    /**
     * A snapshot taken once in init from RefereeStore.ifHasInfo, which may be null. The same value
     * is passed to every loginWithThirdParty call, from the LINE login and from
     * ThirdPartyLoginEvent alike.
     */
    internal val userInfo: RefereeStore?
    private val btnLineLogin: LineLoginButton
    /**
     * Created on the first continueLogin. It uses ConfigManager.appId and the context, while the
     * helper given to the presenter uses the constructor appId and the host activity.
     */
    private val lineLoginHelper: Lazy<AfterLoginHelper>

    init {
        // Assigned first because later steps in this block read mContext: the referee lookup, the
        // button style, the anti-fraud strings and the lazy helper.
        mContext = view.context
        val shopInfo = PhoneNumberInputRepository(appId, view.context)
        // The phone model wraps the phone repository. The same instance goes to the presenter and
        // is attached to the phone input view further down.
        val loginModel = CountryPhonePresenterImpl(loginTracker, shopInfo)
        loginState = TokenRepository()
        val shopConfig = AppPreferences()
        val cache = BrivaNorPreferences(view.context)
        val repository = LoginMainRepository(appId, versionName, loginState, shopConfig, cache)
        val afterLoginHelper = AfterLoginHelper(mHostActivity, appId, loginTracker)
        // When Custom Tabs can take the third-party auth redirect, the prefix is the app scheme followed by
        // ".thridpartyauth:". Otherwise it is an empty string. The spelling is passed to the
        // presenter exactly as written.
        val deviceInfo = if (CustomTabsHelper.isCustomTabsAvailable(view.context)) StringBuilder().append(ConfigManager.getScheme()).append(".thridpartyauth:").toString() else ""
        // The presenter receives this view while userInfo, phoneInputController and btnLineLogin
        // are still unassigned. Those fields are set in the lines below, before presenter.start()
        // at the end of this block.
        presenter = LoginMainPresenter(loginTracker, repository, loginModel, this, afterLoginHelper, deviceInfo)
        this.userInfo = RefereeStore(mContext).ifHasInfo
        this.phoneInputController = CountryPhoneInputView(loginModel, view.findViewById<View>(LoginR.id.id_phone_number_input))
        this.btnLineLogin = view.findViewById(LoginR.id.id_btn_line_login)
        this.lineLoginHelper = lazy {
            AfterLoginHelper(mContext, ConfigManager.appId, loginTracker)
        }
        val loginLink = view.findViewById<LinkTextView>(LoginR.id.id_login_main_link_tip)
        // Taps on the member-rights and privacy parts of the link tip go to router listeners that
        // hold this view.
        loginLink.setMemberRightListener(ViewClickRouter(this, 4))
        loginLink.setPrivacyListener(MixedActionClickListener(this, 1))
        // The main login button gets the primary style and a click listener that holds this view.
        // setButtonEnabled toggles it later.
        faBtnLogin.setLoginAppMode(PrimaryButtonStyle(mContext))
        faBtnLogin.setOnClickListener(CouponActionClickListener(this, 1))
        val scroll = view.findViewById<LoginScrollView>(LoginR.id.login_scrollview)
        // Scrolling hides the keyboard of the phone input.
        scroll.setOnScrollListener(LoginScrollView.OnScrollListener {
            AppUtils.hideKeyboard(mHostActivity, view.findViewById(LoginR.id.id_et_phone))
        })
        val tvAntiFraud = view.findViewById<TextView>(LoginR.id.login_anti_fraud)
        // When the hint is disabled, the TextView keeps whatever text the layout gave it. When it
        // is enabled, the red span runs from index 0 to the heading's length, and the content
        // string is appended after it.
        if (ConfigManager.isAntiFraudHintEnabled) {
            val fraudInfo = mContext.getString(CommonR.string.anti_fraud_head)
            val specialSpanned = SpannableString(fraudInfo)
            val redColor = mContext.resources.getColor(ResR.color.cms_color_regularRed, null)
            specialSpanned.setSpan(ForegroundColorSpan(redColor), 0, specialSpanned.length, 33)
            tvAntiFraud.text = specialSpanned
            tvAntiFraud.append(mContext.getString(CommonR.string.anti_fraud_content))
        }
        // The phone model is attached only after CountryPhoneInputView exists, since that view is
        // what it attaches to.
        loginModel.attachView(phoneInputController)
        val etPhone = view.findViewById<CustomInputTextLayout>(LoginR.id.id_et_phone)
        // Of the three watcher callbacks, only onTextChanged does anything: it hides the phone
        // error that showSubtitle made visible.
        etPhone.setTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                val start = i
                val before = i2
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. The error is hidden when the
                // replaced length differs from the inserted count. The check compares `before` with
                // the inserted count `i3`, not with `start`.
                if (before != i3 && phoneErrorText.visibility == 0) {
                    phoneErrorText.visibility = 8
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // Runs last, after every listener and field above is in place.
        presenter.start()
    }

    /**
     * Goes on with the after-login steps for the given flow; the dialog listeners of this view
     * call it once the user has read the message.
     */
    fun continueLogin(loginStatus: LoginFlowType?, data: RefereeStore?) {
        // With a null flow type nothing happens, so a dialog closed with no flow simply ends
        // without after-login steps.
        if (loginStatus != null) {
            this.lineLoginHelper.value.handleLoginSuccess(data, loginStatus, this.deviceId)
        }
    }

    /**
     * The dialog title is the fixed user_login_failed string. Only the given code differs between
     * calls.
     */
    fun showLoginFailedDialog(errorCode: String) {
        val listener = LoginFailedLearnMoreClickListener()
        val builder = QuestionDialogFragment.Builder(mHostActivity)
        builder.title = mHostActivity.getString(LoginR.string.user_login_failed)
        builder.message = errorCode
        // The raw error code is shown as the message. The neutral "learn more" action goes to
        // LoginFailedLearnMoreClickListener, and the positive button only dismisses.
        builder.neutralText = builder.context.getString(LoginR.string.learn_more)
        builder.neutralListener = listener
        builder.positiveText = builder.context.getString(CommonR.string.ok)
        builder.positiveListener = null
        builder.show()
    }

    /**
     * The token travels to the phone-verify page as a TokenRouteAction extra, next to the shared
     * WithInfoConfig extra.
     */
    fun navigateToThirdPartyPhoneVerify(token: String) {
        val meta = NyRouter.findRouteByResId(RoutingIds.routingLoginThirdPartyPhoneVerifyFragment)
        meta.applyExtras(TokenRouteAction(token))
        meta.applyExtras(WithInfoConfig)
        meta.navigate(mHostActivity, null)
    }

    /**
     * Stored on the view model so it outlives this view for the after-login steps.
     */
    fun setNeedInsertCardAfterLogin(needInsertCardAfterLogin: Boolean) {
        mainViewModel.needInsertCardAfterLogin = needInsertCardAfterLogin
    }

    override fun setButtonEnabled(isButtonEnable: Boolean) {
        faBtnLogin.isEnabled = isButtonEnable
    }

    /**
     * The text becomes the title of the host page (LoginErrorDialogClickListener passes it once
     * the error dialog is closed).
     */
    override fun showTitle(title: String?) {
        mHostActivity.title = title.orEmpty()
    }

    override fun showSettings(type: LoginType?) {
        // A null type is saved as LoginType.None, so the view model never receives null.
        mainViewModel.saveLoginType(type ?: LoginType.None)
    }

    /**
     * The register page gets the stage's value as its path extra. A null stage sends
     * AccountStage.Unknown.value.
     */
    override fun showDialog(verifyType: AccountStage?) {
        val meta = NyRouter.findRouteByResId(RoutingIds.routingSocialSignInRegisterFragment)
        meta.applyExtras(RouteWithInfoPathLambda((verifyType ?: AccountStage.Unknown).value))
        meta.applyExtras(WithInfoConfig)
        meta.navigate(mHostActivity, null)
    }

    override fun showThirdPartyAuth(authInfoRoot: ThirdPartyAuthInfoRoot?) {
        // With null auth info the third-party button and the separator keep their current
        // visibility.
        if (authInfoRoot == null) return
        // The button's label comes from the server's thirdPartyBtnContent.
        val loginAppMode = ThirdPartyLoginItem(mContext, authInfoRoot.data.thirdPartyBtnContent)
        val thirdPartyButton = faBtnThirdPartyLogin
        thirdPartyButton.setLoginAppMode(loginAppMode)
        thirdPartyButton.setVisibility(0)
        thirdPartyButton.setOnClickListener(VerifyCodeClickListener(this, 2))
        // Because the third-party button is now visible, a later showHiddenLoginHint(true) keeps
        // the separator shown.
        separator.setVisibility(0)
    }

    /**
     * This and finishPage do the same thing: the view model records the login result and finishes the
     * host.
     */
    fun closeAfterLogin() {
        mainViewModel.finish()
    }

    /**
     * Null country, alias or phone values reach the password page as empty strings. The partner
     * config id is passed unchanged.
     */
    override fun showResult(partnerConfigId: Int, countryCode: String?, aliasCode: String?, phoneNumber: String?) {
        val meta = NyRouter.findRouteByResId(RoutingIds.routingLoginPasswordFragment)
        meta.applyExtras(LoginPasswordRouteAction(partnerConfigId, countryCode.orEmpty(), aliasCode.orEmpty(), phoneNumber.orEmpty()))
        meta.applyExtras(WithInfoConfig)
        meta.navigate(mHostActivity, null)
    }

    override fun showPair(message: String?, loginType: String?) {
        // The login type goes with the listener so the dialog's close action can use it.
        val listener = LoginErrorDialogClickListener(this, loginType)
        DialogUtils.showAlert(mContext, message, listener)
    }

    /**
     * A null url is sent as an empty string. Unlike the other login routes, this one adds no
     * WithInfoConfig extra.
     */
    override fun showWebPage(url: String?) {
        val meta = NyRouter.findRouteByResId(RoutingIds.routingLoginThirdPartyReadyWebFragment)
        meta.applyExtras(ExtraUrlRouteAction(url.orEmpty()))
        meta.navigate(mHostActivity, null)
    }

    /**
     * The error stays visible until an edit in the phone field hides it through the watcher set in
     * init.
     */
    override fun showSubtitle(msg: String?) {
        phoneErrorText.visibility = 0
        var tip = msg.orEmpty()
        // A null or empty message falls back to the cellphone format tip. For example,
        // showSubtitle(null) shows login_main_cellphone_format_error_tip.
        if (tip.length == 0) {
            tip = mContext.getString(LoginR.string.login_main_cellphone_format_error_tip)
        }
        phoneErrorText.text = tip
    }

    override fun clearInput() {
        progressBarManager.resetTracker()
    }

    override fun hideProgress() {
        progressBarManager.flushTracker()
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Same tracker calls as clearInput (start) and hideProgress (end).
        if (isVisible) progressBarManager.resetTracker() else progressBarManager.flushTracker()
    }

    override fun showHint(hint: String?) {
        // The server's hint text is shown as a plain message with no title.
        DialogUtils.showDialog(mContext, DismissDialogClickListener(), null, "", hint, "", "")
    }

    override fun showItem(loginStatus: LoginFlowType?, data: RefereeStore?) {
        // The message is always the fixed binding-empty string. The flow type and data ride along
        // in the listener so the login can resume after the user confirms.
        val msg = mContext.getString(LoginR.string.login_checksum_cytero_binding_empty)
        val listener = LoginPhoneConfirmClickListener(this, loginStatus, data)
        DialogUtils.showAlert(mContext, msg, listener)
    }

    override fun showItemDetail(value: RefereeStore?, loginStatus: LoginFlowType?, message: String?) {
        // A null or empty message skips the dialog and continues at once. Otherwise the alert's
        // SwitchDialogClickListener holds the same value and flow type for later.
        if (message.isNullOrEmpty()) {
            continueLogin(loginStatus, value)
        } else {
            val msg = message
            val listener = SwitchDialogClickListener(this, loginStatus, value)
            DialogUtils.showAlert(mContext, msg, listener)
        }
    }

    override fun showConfirm(loginStatus: LoginFlowType?, data: RefereeStore?) {
        val dialogContext = mContext
        // The dialog width is 280 dp converted to pixels for this context.
        val width = DimensionUtils.dpToPx(dialogContext, 280.0f)
        val customView = LayoutInflater.from(dialogContext).inflate(LoginR.layout.login_coupon_binding_success_dialog, null)
        val dialog = AlertDialog.Builder(dialogContext).setView(customView).create()
        val btnPositive = customView.findViewById<TextView>(LoginR.id.login_coupon_binding_dialog_positive_btn)
        // If the layout lacks the positive button, nothing is wired to it, and the dialog closes
        // only through other dismissals.
        if (btnPositive != null) {
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(btnPositive)
            btnPositive.setOnClickListener { dialog.dismiss() }
        }
        // Continuing on dismiss, not on the button click, means every way of closing the dialog
        // resumes the login, including the positive button's dismiss().
        dialog.setOnDismissListener { continueLogin(loginStatus, data) }
        dialog.show()
        // The background and size are applied to the window after show().
        val window = dialog.window
        window?.setBackgroundDrawableResource(CommonR.drawable.bg_round_dialog)
        dialog.window?.setLayout(width, -2)
    }

    override fun showError(message: String?) {
        var msg2: String? = message
        // Null and empty messages are handled alike. For example, showError("") and
        // showError(null) both show alert_system_busy.
        if (message.isNullOrEmpty()) {
            msg2 = null
        }
        val context2 = mContext
        var msg = msg2
        if (msg == null) {
            msg = context2.getString(CommonR.string.alert_system_busy)
        }
        DialogUtils.showDialog(context2, DismissDialogClickListener(), null, "", msg, "", "")
    }

    override fun showRegistrationForm(countryCode: String?, aliasCode: String?, fbId: Int, phoneNumber: String?, verifyType: AccountStage?, description: Boolean, isLineVerifyCellphone: Boolean, accountName: Boolean) {
        // A null stage is sent as AccountStage.Unknown.value. The empty string fills the eighth
        // route argument, and WithInfoConfig is added as on the other login routes.
        val targetUrl = AppRoutes.loginChecksumRoute(countryCode, aliasCode, fbId, phoneNumber, (verifyType ?: AccountStage.Unknown).value, description, isLineVerifyCellphone, "", accountName)
        targetUrl.applyExtras(WithInfoConfig)
        targetUrl.navigate(mHostActivity, null)
    }

    fun showHiddenLoginHint(boolean: Boolean) {
        val separatorLine = separator
        val hintText = faTxtHiddenLoginHint
        // When true, the hint shows and the separator is hidden unless the third-party button is
        // visible. For example, after showThirdPartyAuth the separator stays shown. When false,
        // the hint hides and the separator always shows.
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

    fun showLineBindingDialog(message: String) {
        // The confirm action goes to LineBindingConfirmClickHandler with this view. The second
        // listener only dismisses.
        val positiveClickListener = LineBindingConfirmClickHandler(this)
        val listener = DismissDialogClickListener()
        DialogUtils.showDialog(mContext, positiveClickListener, listener, "", message, "", "")
    }

    /** Starts the LINE login as a tap on the LINE button does (the binding dialog's confirm). */
    internal fun startLineLogin() {
        // performClick runs whichever click listener the button holds. After setupLineLogin with a
        // channel id, that is LineLoginClickListener.
        btnLineLogin.performClick()
    }

    override fun finishPage() {
        mainViewModel.finish()
    }

    fun setupLineLogin(channelId: String) {
        // An empty channel id hides the button and wires nothing, so the LINE SDK parameters,
        // delegate and listener stay unset.
        if (channelId.length == 0) {
            this.btnLineLogin.setVisibility(8)
        } else {
            this.btnLineLogin.setVisibility(0)
            // The host fragment, channel id and app-auth flag are set on the button before the
            // authentication parameters and listeners.
            this.btnLineLogin.setFragment(this.mHostFragment)
            this.btnLineLogin.setChannelId(channelId)
            this.btnLineLogin.isLineAppAuthEnabled = true
            val lineBuilder = LineAuthenticationParams.Builder()
            // The request asks only for Scope.PROFILE. BotPrompt.aggressive is a LINE SDK
            // option for how the official-account friend prompt is offered during login.
            val scopes = listOf(Scope.PROFILE)
            lineBuilder.scopes(scopes)
            lineBuilder.botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
            val lineParams = lineBuilder.build()
            this.btnLineLogin.setAuthenticationParams(lineParams)
            this.btnLineLogin.setOnClickListener(LineLoginClickListener(this))
            // The delegate from the constructor is handed to the button here, and the listener
            // below receives the SDK's login results.
            this.btnLineLogin.setLoginDelegate(this.loginDelegate)
            this.btnLineLogin.addLoginListener(object : LoginListener {
                override fun onLoginSuccess(result: LineLoginResult) {
                    // A result without a credential or access token does nothing. The view model
                    // is not updated and the presenter is not called.
                    val token = result.lineCredential?.accessToken?.tokenString
                    if (token != null) {
                        // The social sign-in is saved on the view model before the presenter
                        // starts the third-party login with the same type and token.
                        mainViewModel.socialSignIn = LoginViewModel.SocialSignIn(LoginType.Line, token)
                        presenter.loginWithThirdParty(LoginType.Line, token, userInfo)
                    }
                }

                override fun onLoginFailure(result: LineLoginResult) {
                    val responseCode = result.responseCode
                    // Only server, network and internal errors show a dialog. Any other code, such
                    // as a user cancel, is ignored.
                    if (responseCode == LineApiResponseCode.SERVER_ERROR || responseCode == LineApiResponseCode.NETWORK_ERROR || responseCode == LineApiResponseCode.INTERNAL_ERROR) {
                        val context2 = btnLineLogin.context
                        val title = mContext.getString(CommonR.string.line_login_error_dialog_title)
                        val message = mContext.getString(CommonR.string.line_login_error_dialog_message)
                        val clickListener = DismissDialogClickListener()
                        DialogUtils.showDialog(context2, clickListener, null, title, message, "", "")
                    }
                }
            })
        }
    }

    fun showFacebookLogin(boolean: Boolean) {
        val fbButton = faBtnFbLogin
        // When true, the button is shown, styled as the Facebook item and given a click listener
        // holding this view. When false, it is only hidden and keeps any earlier listener.
        if (boolean) {
            fbButton.setVisibility(0)
            val loginAppMode = FacebookLoginItem(mContext)
            fbButton.setLoginAppMode(loginAppMode)
            fbButton.setOnClickListener(FacebookLoginClickListener(this, 3))
        } else {
            fbButton.setVisibility(8)
        }
    }

    override fun showLayout(data: LayoutTemplateData) {
        // The banner image is shown only when the adult-censor filter is not active. When it is
        // active, the image is hidden and has no click action.
        if (!AdultCensorSettings.instance.isFilterActive()) {
            val fullUrl = data.picturePath?.fullUrl
            // A fullUrl beginning with // gets the https: scheme, and every "/t/" in it becomes
            // "/o/". A null picture path or fullUrl leaves just "https:".
            val url = ("https:" + (fullUrl ?: "")).replace("/t/", "/o/")
            ImageLoader.getInstance(mHostActivity).loadImage(this.faImgLoginMain, url)
            this.faImgLoginMain.setVisibility(0)
            // The click listener gets the whole template data, so taps act on the loaded template.
            this.faImgLoginMain.setOnClickListener(LayoutTemplateClickListener(data, this))
        } else {
            this.faImgLoginMain.setVisibility(8)
        }
        // Runs in both branches, so the phone input refreshes whether or not the banner is shown.
        phoneInputController.refresh()
    }

    /**
     * The third-party login page stored its access token in FlagManager.label before posting this
     * event; the login runs as a third-party login with the stored referee snapshot.
     */
    fun onEventMainThread(event: ThirdPartyLoginEvent) {
        // The login type is saved before the presenter call, so the view model already holds
        // ThirdParty when the login runs.
        mainViewModel.saveLoginType(LoginType.ThirdParty)
        presenter.loginWithThirdParty(LoginType.ThirdParty, FlagManager.getInstance().label, userInfo)
    }

    fun trackShopAccountLogin() {
        // The finished shop-account login event carries the seconds elapsed on the login clock.
        AnalyticsTracker.getInstance().trackLogin(mFAManager.elapsedSeconds, mContext.getString(ResR.string.fa_login_method_shop_account), mContext.getString(ResR.string.fa_login_status_finish))
    }

    override fun showLoading(message: String?) {
        // The message appears in a dialog without a title. Its confirm goes to
        // MessageDialogClickListener with this view, unlike showMessage, whose OK only dismisses.
        DialogUtils.showDialog(mContext, MessageDialogClickListener(this), null, "", message, "", "")
    }

    /** Shows the message in a plain dialog without a title; OK only closes it. */
    override fun showMessage(message: String?) {
        DialogUtils.showDialog(mContext, DismissDialogClickListener(), null, "", message, "", "")
    }

    /** Toggles the hidden-login hint (and with it the separator), see showHiddenLoginHint. */
    override fun setVisible(isVisible: Boolean) {
        showHiddenLoginHint(isVisible)
    }

    /** No login template to show: the banner image is hidden, the counterpart of showLayout. */
    override fun showEmptyState() {
        this.faImgLoginMain.setVisibility(8)
        // The click listener is cleared as well, so a hidden banner from an earlier showLayout
        // keeps no template action.
        this.faImgLoginMain.setOnClickListener(null)
    }

    /** Goes (back) to the login main page, with the same route extras as the other login routes. */
    override fun showLoginPage() {
        val meta = NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment)
        meta.applyExtras(WithInfoConfig)
        meta.navigate(mHostActivity, null)
    }
}
