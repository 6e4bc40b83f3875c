/*
 * Runs the password-setting step of login: it takes a password in a masked input and reports the
 * outcome of the presenter's request through the PaymentCallback methods, which show dialogs, a
 * toast or new button text. onAttach must run before onCreate, because onCreate builds the
 * presenter from the version values read from config. The LoginViewModel belongs to the activity,
 * so fragments of that activity share it. Handler classes observe its LiveData for the life of
 * this view, and onViewCreated uses the registration setting to pick which extra UI the
 * presenter's delegate sets up.
 */
package com.torlanix.module.login.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import analytics.AnalyticsTracker
import app.barcode.PasswordSettingRepository
import app.base.BaseIds
import baseres.BaseStrings
import app.config.ConfigImpl
import app.config.LoginComponentHolder
import app.dialogs.DialogHelper
import app.image.ToastHelper
import app.startup3.LayoutIds
import app.login.LoginViewModel
import app.login.StringIds
import app.promotion.ViewIds
import app.login.events.BackPressClickListener
import app.login.events.LoginDismissListener
import app.login.events.LoginSuccessHandler
import app.login.events.PasswordLengthRuleBinder
import app.login.events.PasswordRulesBinder
import app.login.events.PasswordTextWatcher
import app.login.events.ProgressVisibilityHandler
import app.login.events.RouteToLoginMainClickListener
import app.login.presenter.LoginRegisterPresenter
import app.login.store.LoginPreferences
import app.login.viewmodels.PasswordSettingViewModelFactory
import app.login5.RegistrationSettingHolder
import zenmetix.BrivaNorDialogClickListener
import zenmetix.BrivaNorLoginDialogListener
import app.pay.callback.PaymentCallback
import repository.MainRepository
import app.routeargs.RouteArgsLazy
import app.salepage3.ThemeColorManager
import app.ui.DialogUtils
import app.login.PasswordRegexSettingFetch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import com.torlanix.nineyirouter.routeargs.argsgen.LoginRegisterFragmentArgs
import com.torlanix.views.OptionsCheckGroup
import coupon.item.ViewClickHandler

class LoginRegisterFragment : AbstractLoginFragment(), PaymentCallback {
    lateinit var mBtnFinishRegister: Button
    internal lateinit var mEtInputPassword: CustomInputTextLayout
    lateinit var mBtnDisable: Button
    /**
     * Read lazily from the fragment arguments; the first access throws IllegalStateException if no
     * arguments bundle was set.
     */
    val args by RouteArgsLazy(LoginRegisterFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Scoped to the activity, so the factory, and the repositories it builds, run only when the
     * activity's store has no LoginViewModel yet. The preferences get the application context.
     */
    val viewModel: LoginViewModel by activityViewModels<LoginViewModel>(
        factoryProducer = {
            val odpRepository = MainRepository(LoginPreferences(requireContext().applicationContext))
            val passwordRepository = PasswordSettingRepository()
            PasswordSettingViewModelFactory(odpRepository, passwordRepository)
        }
    )

    /**
     * Stays null until setProcessing caches the group it has shown.
     */
    internal var optionsCheckGroup: OptionsCheckGroup? = null
    internal lateinit var mLoginRegisterPresenter: LoginRegisterPresenter
    lateinit var passwordRulesDescription: TextView
    lateinit var passwordLengthRule: TextView
    private lateinit var progressBar: ProgressBar
    val versionSuffix = AnalyticsTracker.generateSessionId()
    @JvmField
    var versionCode = 0
    /**
     * Set in onAttach and read in onCreate; reading it earlier throws.
     */
    private lateinit var mVersionName: String

    override fun onReturnUrl(url: String?) {
        val messageForResultIsOk = url
        DialogUtils.showLoginConfirm(
            activityNonNull,
            "",
            messageForResultIsOk,
            RouteToLoginMainClickListener(this@LoginRegisterFragment),
            null
        )
    }

    override fun onPaymentResult(message: String?) {
        val messageForResultIsOk = message
        // The dialog opens only once the shake has ended. The message is copied to a local first
        // so the listener can capture it.
        mEtInputPassword.shakeAnimation(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    DialogUtils.showLoginConfirm(
                        activityNonNull,
                        "",
                        messageForResultIsOk,
                        BrivaNorLoginDialogListener(1),
                        null
                    )
                }
            },
        )
    }

    override fun onPaymentPending(message: String?) {
        // A null or empty message falls back to alert_system_busy; for example,
        // onPaymentPending(null) shows the system-busy text. The other callbacks pass the message
        // through unchanged.
        DialogUtils.showLoginConfirm(
            activityNonNull,
            "",
            message.orEmpty().ifEmpty { requireContext().getString(BaseStrings.alert_system_busy) },
            LoginDismissListener(),
            null
        )
    }
    override fun onPaymentFailure(message: String?) {
        val messageForResultIsOk = message
        DialogUtils.showLoginConfirm(
            activityNonNull,
            "",
            messageForResultIsOk,
            BrivaNorDialogClickListener(this@LoginRegisterFragment, 1),
            null
        )
    }
    /**
     * Shows a success toast, then dispatches a back press to leave this screen.
     */
    override fun onDismiss() {
        ToastHelper.show(
            activityNonNull,
            activityNonNull.getString(StringIds.login_setting_password_success),
            )
        activityNonNull.onBackPressedDispatcher.onBackPressed()
    }

    override fun onScheme(url: String?) {
        // Unlike the other callbacks, this uses DialogHelper and supplies the OK button text
        // itself.
        DialogHelper.showConfirmDialog(
            this.activityNonNull,
            null,
            url,
            BackPressClickListener(this@LoginRegisterFragment),
            activityNonNull.getString(BaseStrings.ok),
        )
    }

    /**
     * Both buttons get the same text, so it shows whichever of them is visible.
     */
    override fun onPaymentCancel() {
        mBtnDisable.setText(StringIds.login_checksum_nextstep)
        mBtnFinishRegister.setText(StringIds.login_checksum_nextstep)
    }

    // 顯示 opt-in 選項群組
    override fun setProcessing(isProcessing: Boolean) {
        // requireView throws if this runs before the view exists or after it is destroyed. The
        // opt-in split flag falls back to false when any link in the setting chain is null.
        val group = requireView().findViewById<OptionsCheckGroup>(ViewIds.options_check_group)
        group.isVisible = true
        group.setMode(
            OptionsCheckGroup.CheckMode.Notify,
           // 是否啟用 opt-in 拆分
            RegistrationSettingHolder.registrationSetting?.registrationSettingEntity?.isEnableOptInSplit
            ?:false
        )
        group.setAllAgreed(isProcessing)
        optionsCheckGroup = group
    }

    fun onLoadingStart() {
        // If the token manager has a tracker, it is reset and the progress bar is left alone.
        // progressBar is lateinit, so a call made before onViewCreated throws.
        if (tokenManager.tracker != null) {
            tokenManager.resetTracker()
        } else {
            progressBar.isVisible = true
        }
    }

    /**
     * Mirrors onLoadingStart: it flushes the tracker if there is one, otherwise it hides the bar.
     */
    override fun onFinish() {
        if (tokenManager.tracker != null) {
            tokenManager.flushTracker()
        } else {
            progressBar.isVisible = false
        }
    }

    override fun onAttach(context: Context) {
        // Throws ClassCastException if the login component is not a ConfigImpl. Both values must
        // be in place before onCreate, where the presenter captures them.
        val config = LoginComponentHolder.loginComponent as ConfigImpl
        versionCode = config.maxCount
        mVersionName = config.name
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoginRegisterPresenter = LoginRegisterPresenter(
            activityNonNull,
            versionCode,
            mVersionName,
            this@LoginRegisterFragment,
            disposables
        )
        // Fetches only while regexNumbers is empty, so a value loaded by an earlier fragment in
        // the same activity skips the request. Because the fetch runs in viewModelScope, it keeps
        // going after this fragment is destroyed, until the view model is cleared.
        if (viewModel.regexNumbers.value == null) {
            viewModel.viewModelScope.launch(block = PasswordRegexSettingFetch(true, viewModel, versionCode))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.login_setting_password_fragment, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's job so its work stops with the fragment.
        mLoginRegisterPresenter.job.cancel()
    }

    override fun onPause() {
        super.onPause()
        mEtInputPassword.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        mEtInputPassword.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(ViewIds.progressbar)
        passwordLengthRule = view.findViewById(BaseIds.passwd_length_rule)
        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. Each rule TextView is looked up before its binder is registered, because the
        // binder writes to it.
        viewModel.regexNumbers.observe(
            viewLifecycleOwner,
            PasswordLengthRuleBinder(this@LoginRegisterFragment)::invoke
        )

        passwordRulesDescription = view.findViewById(BaseIds.passwd_rules_description)
        viewModel.socialTokens.observe(
            viewLifecycleOwner,
            PasswordRulesBinder(this@LoginRegisterFragment)::invoke
        )

        mBtnFinishRegister = view.findViewById(ViewIds.id_btn_finish)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(mBtnFinishRegister)
        // Configures the field as a masked password input, and PasswordTextWatcher reacts to every
        // text change.
        mEtInputPassword = view.findViewById<CustomInputTextLayout>(ViewIds.id_et_passwd).apply {
             setPasswordInput()
             maskPassword()
             setEyeClickListener(null)
             setTextChangedListener(PasswordTextWatcher(this@LoginRegisterFragment))
        }
        mBtnFinishRegister.setOnClickListener(ViewClickHandler(this@LoginRegisterFragment, 1))
        // The finish button starts hidden, with mBtnDisable shown in its place.
        mBtnFinishRegister.isVisible = false
        mBtnDisable = view.findViewById<Button>(ViewIds.id_btn_disable).apply {
            visibility = View.VISIBLE
            setTextColor(Color.parseColor("#ffffff"))
        }
        if (args.isOpenFlow) {
            // The open-flow description is shown only when the route argument isOpenFlow is set.
            val textView = view.findViewById<TextView>(ViewIds.open_flow_description)
            textView.isVisible = true
        }

        viewModel.isSocialLoginEnabled.observe(
            viewLifecycleOwner,
            ProgressVisibilityHandler(this@LoginRegisterFragment)::invoke
        )
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            LoginSuccessHandler(this@LoginRegisterFragment)::invoke
        )
        // Inside run, this is mLoginRegisterDelegate, so the onPaymentCancel and setProcessing
        // calls below go to the delegate's members rather than to this fragment's.
        mLoginRegisterPresenter.mLoginRegisterDelegate.run {
            val isRouteFromMall = args.fromResetFlow
            val isProfileLoginOpenFlow = args.isOpenFlow
            // Applies only when neither flag is set. The two checks are independent: with both
            // flags false and an opt-in-only setting, setProcessing receives isOptInDefault(sn).
            if (!isRouteFromMall && !isProfileLoginOpenFlow) {
                val sn = RegistrationSettingHolder.registrationSetting
                val optInAndRequiredProfile = RegistrationSettingChecker.isOptInAndRequiredProfile(sn)
                if (optInAndRequiredProfile || RegistrationSettingChecker.isRequiredProfileOnly(sn)) {
                    this.onPaymentCancel()
                }
                if (RegistrationSettingChecker.isOptInOnly(sn)) {
                    this.setProcessing(RegistrationSettingChecker.isOptInDefault(sn))
                }
            }
        }
    }

    companion object {
        /** Read by app.login.events.LoginDismissListener; the value is unused. */
        const val initialValue = 0
    }
}
