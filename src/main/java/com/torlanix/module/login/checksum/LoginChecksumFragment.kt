/*
 * Runs the screen where the user enters the SMS verification code for a phone number, acting as
 * the ChecksumView that LoginChecksumPresenter calls back into. onAttach reads the login config.
 * onCreate builds the repository and presenter from the route args and starts the SMS countdown.
 * onCreateView inflates the layout and observes the activity-scoped LoginViewModel, and
 * onActivityCreated binds the views and sets the button modes. Each step reads state set by an
 * earlier one. Two CountdownHandler tasks gate the "no SMS received" link and the resend and dial
 * buttons, and onDestroy removes both. Most presenter callbacks open dialogs, toggle those buttons
 * or navigate through NyRouter to the main or register route.
 */
package com.torlanix.module.login.checksum

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy

import app.login.LoginViewModel
import login.R
import baseres.R as BaseR
import coreres.R as CoreR

import app.login2.AfterLoginDialogClickListener
import app.login2.AfterLoginDismissListener
import app.login2.ChecksumCancelListener
import app.login2.ChecksumNextClickListener as ChecksumClickListener
import app.login2.ChecksumSubmitClickListener
import app.login2.ChecksumTextWatcher
import app.login2.ChecksumView
import loginchecksum.CouponBindingEmptyDialogListener
import loginchecksum.DialOvertimesDialogListener
import app.login2.DismissDialogListener
import app.coupon.product.FunctionObserver
import app.login2.HelpClickListener
import app.login2.LoginChecksumPresenter
import app.login2.LoginChecksumRepository
import app.login2.LoginDialogClickListener
import app.login2.LoginMainRouteDialogListener
import app.login2.MultiDialogListener
import app.login2.OverseaDialClickListener
import loginchecksum.SmsOvertimesDialogListener
import com.torlanix.nineyirouter.ContentIdInfoAction as WithInfoInitializer

import app.barcode.PasswordSettingRepository
import app.routeargs.RouteArgsLazy
import app.route.login.LoginRegisterRouteAction
import app.image.ToastHelper
import app.dialogs.ActionClickListener
import app.dialogs.AlertDialogHelper
import app.router3.RoutingIds
import app.theme.TintUtils
import app.ui.DialogUtils
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.shoppingcart.style.ChecksumCompletedItem
import app.shoppingcart.style.FacebookCompletedItem
import app.shoppingcart.style.LoginNextStepItem
import app.account.AccountStage
import app.config.ConfigImpl
import app.config.LoginComponentHolder
import app.config2.RefereeStore
import app.login5.AfterLoginHelper
import app.login5.RegistrationSettingHolder
import app.memberprofile.BrivaNorPreferences
import app.manager.FlagManager
import app.manager.ServerClock
import app.login.store.LoginPreferences
import auth.flow.LoginFlowType
import analytics.AnalyticsTracker
import countdown.CountdownHandler
import recaptcha.TokenRepository
import brivanor.setting.BrivaNorClickListener
import repository.MainRepository
import app.login.viewmodels.PasswordSettingViewModelFactory

import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LocaleRegion as Country
import com.torlanix.base.config.LoginType
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.ui.LoginChecksumButton
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.LoginChecksumFragmentArgs
import com.torlanix.views.OptionsCheckGroup

import java.util.regex.Pattern

class LoginChecksumFragment : AbstractLoginFragment(), ChecksumView {
    @JvmField
    var versionCode: Int = 0
    /**
     * Set in onAttach from the config name; it is lateinit, so reading it before onAttach throws.
     */
    lateinit var mVersionName: String
    /**
     * Inflated in onCreateView; onActivityCreated looks up every view from it, so it must be set
     * before then.
     */
    lateinit var rootView: View
    /**
     * Created in onCreate; onActivityCreated and the isLoading observer read its token and
     * cellPhone, and onDestroy cancels its job.
     */
    lateinit var presenter: LoginChecksumPresenter
    lateinit var mBtnNext: LoginChecksumButton
    lateinit var mEtChecksum: CustomInputTextLayout
    lateinit var mTvNoReceiveSMS: TextView
    lateinit var mRegisterReminderMsg: TextView
    lateinit var mBtnDisable: Button
    lateinit var optionsCheckGroup: OptionsCheckGroup
    lateinit var verifyBoardTip: TextView
    /**
     * While true, the resend countdown's end and showCountdown skip enableDialButton, so the dial
     * button keeps its current state.
     */
    var isDialButtonReady: Boolean = false
    /**
     * Set true by updateResendState; from then on neither the resend countdown nor showCountdown
     * re-enables the resend button.
     */
    var isResendButtonReady: Boolean = false
    lateinit var mBtnResendVerifyCode: LoginChecksumButton
    lateinit var mBtnDialVerify: LoginChecksumButton
    lateinit var mVerifyBoard: View
    lateinit var progressBar: ProgressBar
    /**
     * Assigned in onCreate with the same AfterLoginHelper that is handed to the presenter.
     */
    var loginHelper: AfterLoginHelper? = null
    var refereeStore: RefereeStore? = null
    /**
     * The same instance goes to LoginChecksumRepository in onCreate; its token provider is
     * attached there and closed in onDestroy.
     */
    val resultHelper: TokenRepository = TokenRepository()
    /**
     * Activity-scoped through ViewModelStoreProvider, so fragments of the same activity share this
     * instance. The factory runs only on first access and calls requireContext, so viewModel must
     * not be read before onAttach.
     */
    val viewModel: LoginViewModel by createViewModelLazy(
        LoginViewModel::class,
        ViewModelStoreProvider(this),
        factoryProducer = {
            val loginPreferences = LoginPreferences(requireContext().applicationContext)
            val loginRepository = MainRepository(loginPreferences)
            val passwordSettingViewModel = PasswordSettingRepository()
            PasswordSettingViewModelFactory(loginRepository, passwordSettingViewModel)
        },
    )

    /**
     * Parsed lazily from the fragment arguments; the first read throws IllegalStateException if
     * the fragment has no arguments.
     */
    val args: LoginChecksumFragmentArgs by RouteArgsLazy(LoginChecksumFragmentArgs::class, ArgumentsProvider(this))
    /**
     * One id per fragment instance, shared by the presenter and every sign-up event tracked in the
     * isLoading observer.
     */
    val analyticsSessionId: String = AnalyticsTracker.Helper.generateSessionId()

    // Ticks every second until the "no SMS received" link becomes tappable.
    val smsCountdownTimer: CountdownHandler = CountdownHandler(15 * 1000)
    /**
     * Each tick writes the remaining count into the link. It then either reschedules itself one
     * second later and decrements, or, once the count is below zero, restores the tip, enables the
     * link and resets remainingSeconds to totalSeconds/1000 so a later post starts over. With the
     * count at 0, a tick shows 0 and drops to -1; the next tick formats -1 and at once replaces it
     * with the plain tip.
     */
    val smsCountdownTask = object : Runnable {
        override fun run() {
            mTvNoReceiveSMS.text  = String.format(getString(R.string.login_checksum_no_receive_tip_please_be_patient),
                    smsCountdownTimer.remainingSeconds.toString())
            if (smsCountdownTimer.remainingSeconds < 0) {
                mTvNoReceiveSMS.text = getString(R.string.login_checksum_no_receive_tip)
                mTvNoReceiveSMS.isEnabled = true
                smsCountdownTimer.remainingSeconds = smsCountdownTimer.totalSeconds/1000
                smsCountdownTimer.removeCallbacks(this)
            } else {
                smsCountdownTimer.postDelayed(this, 1000)
                smsCountdownTimer.remainingSeconds--
            }
        }
    }

    // Ticks every second until the resend and dial buttons are enabled again.
    val resendCountdownTimer: CountdownHandler = CountdownHandler(
        30 * 1000
    )
    /**
     * Uses the same tick scheme as smsCountdownTask, but writes to verifyBoardTip. At the end it
     * enables only the buttons whose ready flag is false, resets the count and clears the tip.
     * resendCode posts it, and navigateNext stops it early with the same reset, so each later run
     * starts from the full count.
     */
    val resendCountdownTask = object : Runnable {
        override fun run() {
            verifyBoardTip.text  = String.format(
                getString(R.string.login_checksum_oversea_resent_checksum_wait),
                resendCountdownTimer.remainingSeconds.toString()
            )
            if (resendCountdownTimer.remainingSeconds < 0) {
                if (!isDialButtonReady) enableDialButton()
                if (!isResendButtonReady) enableResendButton()
                resendCountdownTimer.remainingSeconds = resendCountdownTimer.totalSeconds/1000
                resendCountdownTimer.removeCallbacks(this)
                verifyBoardTip.text = ""
            } else {
                resendCountdownTimer.postDelayed(this, 1000)
                resendCountdownTimer.remainingSeconds--
            }
        }
    }

    /**
     * Shows msg in a login confirm dialog with an empty title; ChecksumCancelListener handles its
     * button.
     */
    override fun showMaskedPhone(msg: String) {
        DialogUtils.showLoginConfirm(
            activityNonNull,
            "",
            msg,
            ChecksumCancelListener(),
            null
        )
    }

    /**
     * Opens the dial-overtimes dialog, whose confirm action goes to a DialOvertimesDialogListener
     * bound to this fragment; the keyboard is not touched here.
     */
    override fun hideKeyboard() {
        DialogUtils.showDialog(
            activityNonNull,
            DialOvertimesDialogListener(this),
            null,
            getString(R.string.login_checksum_oversea_dial_overtimes),
            getString(R.string.login_checksum_oversea_dial_overtimes_description),
            getString(R.string.login_checksum_oversea_overtimes_confirm),
            ""
        )
    }

    /**
     * When both ready flags are already true, shows the all-overtimes message in the overtimes
     * hint colour. In every case it enables each button whose flag is still false, so with both
     * flags true only the message changes.
     */
    override fun showCountdown() {
        if (isDialButtonReady && isResendButtonReady) {
            verifyBoardTip.text = getString(R.string.login_checksum_oversea_all_overtimes)
            verifyBoardTip.setTextColor(ContextCompat.getColor(
                activityNonNull,
                BaseR.color.oversea_overtimes_hint_text))
        }
        if (!isDialButtonReady) enableDialButton()
        if (!isResendButtonReady) enableResendButton()
    }

    /**
     * Navigates to the login main fragment route with its default route settings and no callback.
     */
    override fun showLoading() {
        NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment).apply {
            applyDefaultRoute()
        }.navigateWithCallback(activityNonNull, null)
    }

    /**
     * Opens the SMS-overtimes dialog, handled by an SmsOvertimesDialogListener bound to this
     * fragment.
     */
    override fun hideLoading() {
        DialogUtils.showDialog(
            activityNonNull,
            SmsOvertimesDialogListener(this, 0),
            null,
            getString(R.string.login_checksum_oversea_sms_overtimes),
            getString(R.string.login_checksum_oversea_sms_overtimes_description),
            getString(R.string.login_checksum_oversea_overtimes_confirm),
            ""
        )
    }

    /**
     * Passes presenter.token, retryCount and cellPhone, the reset and open-flow args, and whether
     * verifyType maps to BindPhoneAndSetPassword to the register route. The values are passed by
     * position, so their order must match the parameters of LoginRegisterRouteAction.
     */
    override fun showSuccess() {
        val flowType = presenter.token
        val id = presenter.retryCount
        val isFromFreshReset = presenter.cellPhone
        NyRouter.findRouteByResId(RoutingIds.routingLoginRegisterFragment).apply {
            applyExtras(
                LoginRegisterRouteAction(
                    flowType,
                    id,
                    isFromFreshReset,
                    this@LoginChecksumFragment.args.fromResetFlow,
                    this@LoginChecksumFragment.args.isOpenFlow,
                    AccountStage.from(this@LoginChecksumFragment.args.verifyType) == AccountStage.BindPhoneAndSetPassword
                )
            )
            // A container id of -1 takes the default route; any other id is added as an extra
            // through WithInfoInitializer before navigating.
            if (this@LoginChecksumFragment.args.fragmentContainerId == -1) {
                applyDefaultRoute()
                navigateWithCallback(activityNonNull, null)
            } else {
                val containerId = this@LoginChecksumFragment.args.fragmentContainerId
                applyExtras(WithInfoInitializer(containerId))
                navigateWithCallback(activityNonNull, null)
            }
        }
    }

    /**
     * With no tracker on tokenManager, shows the progress bar; otherwise it resets the tracker and
     * leaves the progress bar alone.
     */
    override fun goBack() {
        if (tokenManager.tracker == null) {
            progressBar.visibility = View.VISIBLE
        } else {
            tokenManager.resetTracker()
        }
    }

    /**
     * Counterpart of goBack: hides the progress bar when there is no tracker, otherwise flushes
     * the tracker.
     */
    override fun dismissDialog() {
        if (tokenManager.tracker == null) progressBar.visibility = View.GONE else tokenManager.flushTracker()
    }


    /**
     * Disables the dial button and gives it the disabled background with a white phone icon and
     * white text; enableDialButton restores the enabled look.
     */
    fun disableDialButton() {
        mBtnDialVerify.apply {
            isEnabled = false
            setBackgroundResource(R.color.login_btn_disable)

            val drawable: Drawable = TintUtils.tintDrawable(
                ContextCompat.getDrawable(activityNonNull, R.drawable.icon_login_call),
                ContextCompat.getColor(activityNonNull, BaseR.color.white),
                ContextCompat.getColor(activityNonNull, BaseR.color.white)
            )

            this.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            setTextColor(ContextCompat.getColor(activityNonNull, BaseR.color.white))
        }
    }

    /**
     * Applies the same disabled styling as disableDialButton to the resend button, using the
     * resend icon.
     */
    fun disableResendButton() {
        mBtnResendVerifyCode.apply {
            isEnabled = false
            setBackgroundResource(R.color.login_btn_disable)
            val drawable: Drawable = TintUtils.tintDrawable(
                ContextCompat.getDrawable(activityNonNull, R.drawable.icon_login_resend),
                ContextCompat.getColor(activityNonNull, BaseR.color.white),
                ContextCompat.getColor(activityNonNull, BaseR.color.white)
            )

            this.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            setTextColor(ContextCompat.getColor(activityNonNull, BaseR.color.white))
        }
    }

    /**
     * Shakes the code field and opens the error dialog only when the shake animation ends, so the
     * two never overlap.
     */
    override fun showErrorMessage(msg: String) {
        mEtChecksum.shakeAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogUtils.showLoginConfirm(
                    activityNonNull,
                    "",
                    msg,
                    DismissDialogListener(),
                    null
                )
            }
        })
    }

    /**
     * Makes the dial button active, with the dial icon colour and dark text. For Country.My it
     * hides the button and returns early, so there the button is never enabled.
     */
    fun enableDialButton() {
        // Dial verification is not offered in this market
        if (Country.from(ConfigManager.getCountryCode()) == Country.My) {
            mBtnDialVerify.visibility = View.GONE
            return
        }
        val drawable: Drawable = TintUtils.tintDrawable(
            ContextCompat.getDrawable(activityNonNull, R.drawable.icon_login_call),
            ContextCompat.getColor(activityNonNull, BaseR.color.btn_dial_phone_icon),
            ContextCompat.getColor(activityNonNull, BaseR.color.btn_dial_phone_icon)
        )
        mBtnDialVerify.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.bg_login_resend_checksum_btn)
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            setTextColor(
                ContextCompat.getColor(
                    activityNonNull,
                    CoreR.color.cms_color_black_20
                )
            )
        }
    }

    /**
     * Shows msg in a login confirm dialog rather than a toast, with LoginDialogClickListener on
     * its button.
     */
    override fun showToast(msg: String) {
        DialogUtils.showLoginConfirm(
            activityNonNull,
            "",
            msg,
            LoginDialogClickListener(this, 0),
            null
        )
    }

    /**
     * Makes the resend button active: enabled, with the resend background, its icon tinted in the
     * SMS icon colour, and dark text.
     */
    fun enableResendButton() {
        val drawable: Drawable = TintUtils.tintDrawable(
            ContextCompat.getDrawable(activityNonNull, R.drawable.icon_login_resend),
            ContextCompat.getColor(activityNonNull, BaseR.color.btn_sms_icon),
            ContextCompat.getColor(activityNonNull, BaseR.color.btn_sms_icon)
        )
        mBtnResendVerifyCode.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.bg_login_resend_checksum_btn)
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            setTextColor(ContextCompat.getColor(activityNonNull, CoreR.color.cms_color_black_20))
        }
    }

    /**
     * Shows the binding-empty message; CouponBindingEmptyDialogListener receives loginStatus and
     * presenterView along with this fragment.
     */
    override fun showOrderDetail(loginStatus: LoginFlowType, presenterView: RefereeStore?) {
        AlertDialogHelper.showMessageDialog(
            context,
            requireContext().getString(R.string.login_checksum_cytero_binding_empty),
            CouponBindingEmptyDialogListener(this, loginStatus, presenterView)
        )
    }

    /**
     * Shows msg in a message dialog whose AfterLoginDialogClickListener carries loginStatus and
     * presenterView.
     */
    override fun submitChecksum(
        presenterView: RefereeStore?,
        loginStatus: LoginFlowType,
        msg: String
    ) {
        AlertDialogHelper.showMessageDialog(
            context,
            msg,
            AfterLoginDialogClickListener(
                this,
                loginStatus,
                presenterView
            )
        )
    }

    /**
     * Starts the resend countdown and disables both buttons; the countdown's final tick re-enables
     * those whose ready flag is false.
     */
    override fun resendCode() {
        resendCountdownTimer.post(resendCountdownTask)
        disableResendButton()
        disableDialButton()
    }

    /**
     * Builds the binding-success dialog from its layout and gives its positive button the theme's
     * primary style and an ActionClickListener. AfterLoginDismissListener runs on every dismissal,
     * so loginStatus and presenterView are handed on however the dialog closes. The window then
     * gets a rounded background and a 280dp-wide, wrap-content layout.
     */
    override fun showConfirmDialog(loginStatus: LoginFlowType, presenterView: RefereeStore?) {
        val dialogWidth = DimenUtils.dpToPx(280f, resources.displayMetrics)
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.login_coupon_binding_success_dialog, null)
        val dialog = AlertDialogHelper.createDialog(context, inflatedView)
        inflatedView.findViewById<TextView>(R.id.login_coupon_binding_dialog_positive_btn)?.apply {
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener(ActionClickListener(dialog, 1))
        }

        dialog.setOnDismissListener(
            AfterLoginDismissListener(this, loginStatus, presenterView)
        )
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(BaseR.drawable.bg_round_dialog)
        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Stops the resend countdown early: it resets the count, removes any pending tick and clears
     * the tip, leaving both buttons as they are.
     */
    override fun navigateNext() {
        resendCountdownTimer.remainingSeconds = resendCountdownTimer.totalSeconds/1000
        resendCountdownTimer.removeCallbacks(resendCountdownTask)
        verifyBoardTip.text = ""
    }

    /**
     * After this flag is set, the countdown end and showCountdown both skip the resend button, so
     * the disabled state set here stays.
     */
    override fun updateResendState() {
        isResendButtonReady = true
        disableResendButton()
    }

    /**
     * Writes to the same text view as the resend countdown, so a running countdown tick overwrites
     * this tip.
     */
    override fun showVoiceCodeSent() {
        verifyBoardTip.text = getString(R.string.login_checksum_dial_verify_tip)
    }

    /**
     * Binds every view from rootView and sets its initial state. It relies on onCreateView having
     * set rootView and on onCreate having built the presenter, and the fragment lifecycle calls
     * both of those first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rootView.let {
            progressBar = it.findViewById<View>(R.id.progressbar) as ProgressBar
            val phoneLayout = it.findViewById<View>(R.id.id_layout_phone)
            val tvPhone = phoneLayout.findViewById<TextView>(R.id.id_tv_phone_num)
            // The format receives presenter.token first and presenter.cellPhone second.
            tvPhone.text = String.format(getString(R.string.login_phone_number_with_country_code_format), presenter.token, presenter.cellPhone)
            mRegisterReminderMsg = it.findViewById(R.id.tv_register_reminder_msg)
            mRegisterReminderMsg.setOnClickListener(HelpClickListener(this))
            mTvNoReceiveSMS = it.findViewById(R.id.id_tv_no_receive_sms)
            mTvNoReceiveSMS.setOnClickListener(BrivaNorClickListener.ForgetPasswordRevealVerifyBoard(this, 1))
            // Stays disabled until smsCountdownTask reaches its end and enables it.
            mTvNoReceiveSMS.isEnabled = false


            mEtChecksum = it.findViewById(R.id.id_et_checksum)
            mEtChecksum.setNumericInput()
            mEtChecksum.editText.addTextChangedListener(ChecksumTextWatcher(this))
            mVerifyBoard = it.findViewById(R.id.oversea_verify_board)
            mBtnResendVerifyCode = mVerifyBoard.findViewById(R.id.oversea_btn_resend_checksum)
            mBtnResendVerifyCode.setOnClickListener(ChecksumSubmitClickListener(this))
            verifyBoardTip = mVerifyBoard.findViewById(R.id.oversea_verify_board_tip)
            mBtnDialVerify = mVerifyBoard.findViewById(
                R.id.oversea_btn_dial_verify
            )
            mBtnDialVerify.setOnClickListener(OverseaDialClickListener(this))
            // Both buttons start enabled; resendCode disables them and the resend countdown
            // re-enables them.
            enableResendButton()
            enableDialButton()
            // mBtnDisable is shown with white text while mBtnNext is hidden further down; the when
            // block below sets the text of both.
            mBtnDisable = it.findViewById(R.id.id_btn_disable)
            mBtnDisable.visibility = View.VISIBLE
            mBtnDisable.setTextColor(Color.parseColor("#ffffff"))

            mBtnNext = it.findViewById(R.id.id_btn_next)
            mBtnNext.let {
                // when(true) picks the first branch whose condition holds. Social login is checked
                // before the specific providers and stored login types. The Torlanix branch sets
                // only the text of the disabled button.
                when {
                    viewModel.isSocialLogin -> {
                        it.setLoginChecksumMode(LoginNextStepItem(activityNonNull))
                        it.text = requireContext().getString(R.string.login_checksum_verify_button)
                        mBtnDisable.text = requireContext().getString(R.string.login_checksum_verify_button)
                    }
                    viewModel.repo.isFacebookLoginEnabled() -> {
                        it.setLoginChecksumMode(FacebookCompletedItem(activityNonNull))
                        if (RegistrationSettingChecker.isRegistrationSettingEnabled(RegistrationSettingHolder.registrationSetting)) {
                            it.text = getString(R.string.login_checksum_completed)
                            mBtnDisable.text = getString(R.string.login_checksum_completed)
                        } else {
                            it.text = getString(R.string.login_checksum_nextstep)
                            mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                        }
                    }
                    viewModel.repo.isLineLoginEnabled() -> {
                        it.setLoginChecksumMode(LoginNextStepItem(activityNonNull))
                        if (RegistrationSettingChecker.isRegistrationSettingEnabled(RegistrationSettingHolder.registrationSetting)) {
                            it.text = getString(R.string.login_checksum_completed)
                            mBtnDisable.text = getString(R.string.login_checksum_completed)
                        } else {
                            it.text = getString(R.string.login_checksum_nextstep)
                            mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                        }
                    }
                    viewModel.repo.loginPreferences.loginType.value == LoginType.Torlanix.value -> {
                        it.setLoginChecksumMode(LoginNextStepItem(activityNonNull))
                        mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                    }
                    // As in the Torlanix branch, when the registration setting is enabled only
                    // mBtnDisable gets text here; otherwise both buttons get the next-step text.
                    viewModel.repo.loginPreferences.loginType.value == LoginType.ThirdParty.value -> {
                        it.setLoginChecksumMode(ChecksumCompletedItem(activityNonNull))
                        if (RegistrationSettingChecker.isRegistrationSettingEnabled(RegistrationSettingHolder.registrationSetting)) {
                            mBtnDisable.text = getString(R.string.login_checksum_completed)
                        } else {
                            it.text = getString(R.string.login_checksum_nextstep)
                            mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                        }
                    }
                    else -> Unit
                }
            }
            // Hidden once its mode and text are set; its click listener is attached even while it
            // is hidden.
            mBtnNext.visibility = View.GONE
            mBtnNext.setOnClickListener(ChecksumClickListener(this, 0))

            // The opt-in group is shown only outside the open and reset flows, when the
            // registration setting is enabled, and for Facebook or ThirdParty login. In every
            // other case optionsCheckGroup stays uninitialized, and reading it would throw.
            if (!args.isOpenFlow && !args.fromResetFlow) {
                if (RegistrationSettingChecker.isRegistrationSettingEnabled(RegistrationSettingHolder.registrationSetting)
                    && (viewModel.repo.isFacebookLoginEnabled() || viewModel.repo.loginPreferences.loginType.value == LoginType.ThirdParty.value)
                ) {
                    val isOptInDefault =
                            RegistrationSettingChecker.isOptInDefault(RegistrationSettingHolder.registrationSetting)
                    optionsCheckGroup = it.findViewById<OptionsCheckGroup>(R.id.options_check_group).apply {
                        visibility = View.VISIBLE
                        // only Facebook need show separate option check view
                        setMode(
                                OptionsCheckGroup.CheckMode.Notify,
                                viewModel.repo.isFacebookLoginEnabled() && RegistrationSettingHolder.registrationSetting?.registrationSettingEntity?.isEnableOptInSplit == true
                        )
                        // All options start checked or unchecked according to the setting's opt-in
                        // default.
                        setAllAgreed(isOptInDefault)
                    }
                }
            }

            // The open-flow layout appears only in the open flow, and only for Facebook,
            // ThirdParty or Line login.
            if (args.isOpenFlow
                    && (viewModel.repo.isFacebookLoginEnabled() || viewModel.repo.loginPreferences.loginType.value == LoginType.ThirdParty.value || viewModel.repo.isLineLoginEnabled())) {
                it.findViewById<LinearLayout>(R.id.layout_open_flow).visibility = View.VISIBLE
            }

            // For both bind-phone stages, shows the verify title, hides the register reminder and
            // retitles the action bar; other stages keep the layout defaults.
            when (AccountStage.from(args.verifyType)) {
                AccountStage.BindPhone, AccountStage.BindPhoneAndSetPassword -> {
                    it.findViewById<TextView>(R.id.verify_phone_title).visibility = View.VISIBLE
                    mRegisterReminderMsg.visibility = View.GONE
                    setActionBarTitle(requireContext().getString(R.string.login_checksum_topbar_title_input_verify_code))
                }
                else -> Unit
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Fills in the digits of a retrieved verification SMS
        if (requestCode == 2 && data != null && resultCode == Activity.RESULT_OK) {
            var message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            message?.let {
                // Takes the first run of digits; for example, "Code 482913, valid 5 min" yields
                // 482913.
                val pattern = Pattern.compile("\\d+")
                val matcher = pattern.matcher(it)
                message = null
                // message was set to null just above, so when the text has no digits, checksum is
                // null.
                val checksum = if (matcher.find()) matcher.group(0) else message
                mEtChecksum.setText(checksum)
            }
        }
        // super runs after the fill, for every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads the login config before super.onAttach; the cast throws ClassCastException if
     * loginComponent is not a ConfigImpl.
     */
    override fun onAttach(context: Context) {
        val config = LoginComponentHolder.loginComponent as ConfigImpl
        versionCode = config.maxCount
        mVersionName = config.name
        if (context is FragmentActivity) {
            mActivity = context
            // With adjust-resize, the window shrinks to make room for the soft keyboard that
            // onResume shows.
            activityNonNull.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        super.onAttach(context)
    }

    /**
     * Builds the presenter and its inputs from the route args; onCreateView and onActivityCreated
     * read the presenter, so this must run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refereeStore = RefereeStore(requireContext()).ifHasInfo
        // CellPhoneVerify keeps itself as the partner but runs as Register. Both bind-phone stages
        // run as Register and mark the login as social, which later forces LoginType.Torlanix and a
        // resend.
        var provider = AccountStage.from(args.verifyType)
        val partnerId:AccountStage
        when (provider) {
            AccountStage.CellPhoneVerify -> {
                partnerId = AccountStage.CellPhoneVerify
                provider = AccountStage.Register
            }
            AccountStage.BindPhone, AccountStage.BindPhoneAndSetPassword -> {
                partnerId = AccountStage.Register
                provider = partnerId
                viewModel.isSocialLogin = true
            }
            else -> {
                partnerId = provider
            }
        }
        // Null country code, phone number, alias code and token args are passed as empty strings;
        // provider and partnerId come from the mapping above.
        val model = LoginChecksumRepository(versionCode, mVersionName, args.countryCode
                ?: "", args.countryProfileId, args.phoneNumber
                ?: "", args.aliasCode ?: "", args.token ?: "", provider, partnerId, resultHelper, BrivaNorPreferences(
                requireContext())
        )
        val helper = AfterLoginHelper(activityNonNull, versionCode, disposables)
        loginHelper = helper
        val loginType = if (viewModel.isSocialLogin) LoginType.Torlanix else viewModel.repo.loginPreferences.loginType
        presenter = LoginChecksumPresenter(
            this,
            model,
            helper,
            FlagManager.getInstance(),
            loginType,
            analyticsSessionId
        )
        // needsResend follows isSocialLogin, so both bind-phone stages set it.
        presenter.needsResend = viewModel.isSocialLogin
        // The SMS link countdown starts here, and onDestroy removes its tick task.
        smsCountdownTimer.post(smsCountdownTask)
        // Attached here and closed in onDestroy, on the same tokenProvider value.
        resultHelper.tokenProvider.value.attach(activityNonNull)

    }

    /**
     * Inflates the layout into rootView and registers the isLoading observer against the view
     * lifecycle, so the observer stops with the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.login_checksum_fragment, container, false)
        viewModel.isLoading.observe(viewLifecycleOwner, FunctionObserver {
            // Only a true value runs the block; false or null does nothing.
            if (it == true) {
                // Elapsed time in whole seconds from the server clock, or 0 when there is no
                // clock; for example, 8500 ms gives 8.
                val elapsedTime = ServerClock.getInstance().clock?.getElapsedMillis(
                )?.div(1000) ?: 0L

                // Only the first matching method is tracked, checked as Facebook, then Line, then
                // ThirdParty. Other login types send no sign-up event but still reach trackPhone.
                if (viewModel.repo.isFacebookLoginEnabled()) {
                    AnalyticsTracker.Helper.getInstance().trackSignUp(getString(CoreR.string.fa_login_method_facebook), getString(
                            CoreR.string.fa_login_status_finish), elapsedTime, analyticsSessionId)
                } else if (viewModel.repo.isLineLoginEnabled()) {
                    AnalyticsTracker.Helper.getInstance().trackSignUp(getString(CoreR.string.fa_login_method_line), getString(
                            CoreR.string.fa_login_status_finish), elapsedTime, analyticsSessionId)
                } else if (viewModel.repo.loginPreferences.loginType.value == LoginType.ThirdParty.value) {
                    AnalyticsTracker.Helper.getInstance().trackSignUp(getString(CoreR.string.fa_login_method_shop_account), getString(
                            CoreR.string.fa_login_status_finish), elapsedTime, analyticsSessionId)
                }
                AnalyticsTracker.Helper.getInstance().trackPhone(presenter.token, presenter.cellPhone)
                context?.let {
                    // Empty email, phone or token values are sent as null rather than as empty
                    // strings.
                    AnalyticsTracker.setFacebookUserData(
                        it,
                        BrivaNorPreferences(it).getEmail().ifEmpty { null },
                        presenter.cellPhone.ifEmpty { null },
                        presenter.token.ifEmpty { null }
                    )
                }
                sessionManager.service?.showToast(presenter.cellPhone)
                sessionManager.service?.showErrorMessage(presenter.token)
                // finish is called last, after the tracking and session service calls.
                viewModel.finish()
            }
        })
        return rootView
    }

    /**
     * Removes both countdown tasks so that no tick touches the views after destroy. It also hides
     * the keyboard, cancels the presenter's job and closes the token provider attached in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        smsCountdownTimer.removeCallbacks(smsCountdownTask)
        resendCountdownTimer.removeCallbacks(resendCountdownTask)
        ToastHelper.hideKeyboard(
            activityNonNull,
            mEtChecksum
        )
        presenter.job.cancel()
        resultHelper.tokenProvider.value.close()
    }

    /**
     * The keyboard is hidden on pause and shown again in onResume, so it follows whether the
     * fragment is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        mEtChecksum.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        mEtChecksum.showKeyboard()
    }

    /**
     * Shows msg in a login confirm dialog handled by MultiDialogListener.
     */
    override fun showWarning(msg: String) {
        DialogUtils.showLoginConfirm(
            activityNonNull,
            "",
            msg,
            MultiDialogListener(this, 0),
            null
        )
    }

    /**
     * Shows msg in a login confirm dialog handled by LoginMainRouteDialogListener.
     */
    override fun showInputError(msg: String) {
        DialogUtils.showLoginConfirm(
            activityNonNull,
            "",
            msg,
            LoginMainRouteDialogListener(this, 0),
            null
        )
    }

    /**
     * For BindPhoneAndSetPassword, goes on to the register route through showSuccess. Every other
     * stage shows the verified toast and goes back through the back-press dispatcher.
     */
    override fun clearInput() {
        if (AccountStage.from(args.verifyType) == AccountStage.BindPhoneAndSetPassword) {
            showSuccess()
        } else {
            context?.let { ToastHelper.show(it, requireContext().getString(R.string.login_checksum_verify_phone_success)) }
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
