/*
 * Runs the password step of phone login. It builds a presenter around a repo that holds the phone
 * details from the route arguments, and wires the password field and buttons to listener objects.
 * It implements the LoginView callbacks, which the presenter invokes to show dialogs, navigate or
 * shake the field. A LoginViewModel scoped to the host activity signals completion through
 * isLoading, and the fragment then records analytics and calls finish. inputTimes counts failed
 * attempts, survives recreation through saved state, and at five switches the retry prompt to an
 * over-limit dialog.
 */
package com.torlanix.module.login.password

import app.account.AccountStage
import app.login5.AfterLoginHelper
import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.barcode.PasswordSettingRepository
import ui.listeners.ActionClickListener
import app.cms.adapter.DialogButtonClickListener
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.LoginPasswordFragmentArgs
import app.startup3.CommonStrings
import app.config.ConfigImpl
import app.config.LoginComponentHolder
import app.coupon.list2.PasswordDialogClickListener
import api2.GsonHolder
import kotlin.jvm.JvmField
import app.startup3.LayoutIds
import app.login.LoginViewModel
import app.login.StringIds
import app.promotion.ViewIds
import app.login.password.AuthFieldsCallback
import app.login.password.DialogClickListener
import app.login.password.IndexedDismissListener
import app.login.password.LoginButtonClickListener
import app.login.password.LoginPasswordPresenterImpl as LoginPasswordPresenter
import app.login.password.LoginPasswordRepo
import app.login.password.LoginView
import app.login.password.NavigationDismissListener
import app.login.password.PasswordCancelListener
import app.login.password.PasswordCloseListener
import app.login.password.PasswordDismissListener
import app.login.password.PasswordTextWatcher
import app.manager.FlagManager
import app.manager.ServerClock
import app.memberprofile.BrivaNorPreferences
import recaptcha.TokenRepository
import repository.MainRepository
import app.route.login.ForceResetPasswordRouteLambda
import app.route.login.AppRoutes
import app.routeargs.RouteArgsLazy
import app.router3.RoutingIds
import app.salepage3.ThemeColorManager
import app.login.store.LoginPreferences
import tracking.TrackingStrings
import app.ui.DialogUtils
import app.login.viewmodels.PasswordSettingViewModelFactory

class LoginPasswordFragment : AbstractLoginFragment(), LoginView {

    /**
     * Scoped to the host activity, so other fragments in the same activity get this same instance.
     * The factory runs only when no instance exists yet, and it uses the application context for
     * the preferences.
     */
    private val viewModel: LoginViewModel by activityViewModels {
        PasswordSettingViewModelFactory(
            MainRepository(LoginPreferences(requireContext().applicationContext)),
            PasswordSettingRepository()
        )
    }

    /**
     * Parsed lazily on first access, which is in onCreate. A fragment created without an arguments
     * bundle fails there with IllegalStateException.
     */
    private val fragmentArgs: LoginPasswordFragmentArgs by RouteArgsLazy(LoginPasswordFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val tokenRepository = TokenRepository()

    lateinit var mLoginPasswordPresenter: LoginPasswordPresenter

    /**
     * Number of failed password submissions counted in onNext. It is restored from the
     * "INPUT_TIMES" key in onCreate and reset in onDestroy.
     */
    private var inputTimes = INITIAL_VALUE

    /**
     * Assigned in onActivityCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disableButton: Button
    var submitButton: Button? = null
    /**
     * Dereferenced with !! in onResume and onPause, so those methods rely on onActivityCreated
     * having assigned it first.
     */
    var passwordInputLayout: CustomInputTextLayout? = null

    @JvmField
    var countryId = 0

    override fun onAttach(context: Context) {
        // Read before super.onAttach so the value is ready in onCreate, where both the helper and
        // the repo receive it. The cast throws ClassCastException if the component is not a
        // ConfigImpl.
        countryId = (LoginComponentHolder.loginComponent as ConfigImpl).maxCount
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so inputTimes stays at INITIAL_VALUE. On
        // recreation the saved count carries on, which keeps the five-attempt limit across
        // rotation.
        savedInstanceState?.let {
            inputTimes = it.getInt("INPUT_TIMES")
        }

        // init presenter
        mLoginPasswordPresenter = LoginPasswordPresenter(
            AfterLoginHelper(
                activityNonNull, countryId, disposables
            ),
            this,
            LoginPasswordRepo(
                countryId,
                fragmentArgs.countryCode,
                fragmentArgs.aliasCode,
                fragmentArgs.countryProfileId,
                fragmentArgs.phoneNumber,
                tokenRepository
            ),
            disposables,
            FlagManager.getInstance()
        )

        // Attached to the activity here and closed in onDestroy, so the provider's lifetime
        // matches the fragment's.
        tokenRepository.tokenProvider.value.attach(activityNonNull)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. Only a true value acts; false and null are ignored.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it == true) {
                val loginElapsedSeconds = ServerClock.getInstance().elapsedSeconds
                AnalyticsTracker.Helper.getInstance().trackLogin(
                    loginElapsedSeconds,
                    getString(TrackingStrings.fa_login_method_phone),
                    getString(TrackingStrings.fa_login_status_finish)
                )
                AnalyticsTracker.Helper.getInstance().trackPhone(
                    mLoginPasswordPresenter.repo.countryCode,
                    mLoginPasswordPresenter.repo.cellPhone
                )
                // The context is null once the fragment is detached, and then the Facebook data is
                // skipped. ifEmpty { null } turns empty strings into null rather than passing them
                // on.
                context?.let {
                    AnalyticsTracker.setFacebookUserData(
                        it,
                        BrivaNorPreferences(it).getEmail().ifEmpty { null },
                        mLoginPasswordPresenter.repo.cellPhone.ifEmpty { null },
                        mLoginPasswordPresenter.repo.countryCode.ifEmpty { null }
                    )
                }
                // The ?. call does nothing when the session manager has no service.
                AbstractLoginFragment.sessionManager.service?.showToast(
                    mLoginPasswordPresenter.repo.cellPhone
                )
                AbstractLoginFragment.sessionManager.service?.showErrorMessage(
                    mLoginPasswordPresenter.repo.countryCode
                )
                // Called last, after every tracking and service call has used the repo values.
                viewModel.finish()
            }
        }
        return inflater.inflate(
            LayoutIds.login_password_fragment,
            container,
            false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView throws if no view exists. onActivityCreated runs after onCreateView, so the
        // inflated layout is present here.
        val view = requireView()

        // set phone number
        val phoneNumberTextView = view
            .findViewById<View>(ViewIds.id_layout_phone)
            .findViewById<TextView>(ViewIds.id_tv_phone_num)
        // The format string's placeholders are filled with countryCode first and cellPhone second.
        if (phoneNumberTextView != null) {
            phoneNumberTextView.text =
                String.format(
                    getString(StringIds.login_phone_number_with_country_code_format),
                    mLoginPasswordPresenter.repo.countryCode,
                    mLoginPasswordPresenter.repo.cellPhone
                )
        }

        // get views
        val forgetPasswordButton =
            view.findViewById<TextView>(ViewIds.id_tv_forget_passwd)
        // apply sets the field to password input, masks it and clears the eye listener. also then
        // attaches a watcher; `this` there is the fragment, because also does not change the
        // receiver.
        passwordInputLayout =
            view.findViewById<CustomInputTextLayout>(ViewIds.id_et_passwd).apply {
                setPasswordInput()
                maskPassword()
                setEyeClickListener(null)
            }.also {
                it.editText.addTextChangedListener(PasswordTextWatcher(this))
            }

        submitButton = view.findViewById(ViewIds.id_btn_input_passwd)
        // The !! throws if the layout has no view with this id.
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(submitButton!!)

        // set listeners
        forgetPasswordButton.setOnClickListener(LoginButtonClickListener(this))

        // The submit button is given ActionClickListener with the fragment and 1, and starts
        // hidden. disableButton is shown in its place.
        submitButton!!.also {
            it.setOnClickListener(ActionClickListener(this, 1))
            it.visibility = View.GONE
        }
        disableButton = view.findViewById(ViewIds.id_btn_disable)
        disableButton.apply {
            visibility = View.VISIBLE
            // Forces white text on the disabled button regardless of the theme.
            setTextColor(Color.parseColor("#ffffff"))
        }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is shown on every resume and hidden on every pause, so it opens and closes
        // with the screen.
        passwordInputLayout!!.showKeyboard()
    }

    override fun onPause() {
        super.onPause()
        passwordInputLayout!!.hideKeyboard()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreate reads back.
        outState.putInt("INPUT_TIMES", inputTimes)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's job, resets the attempt count and closes the token provider
        // opened in onCreate.
        mLoginPasswordPresenter.job.cancel()
        inputTimes = INITIAL_VALUE
        tokenRepository.tokenProvider.value.close()
    }

    /**
     * Builds a checksum route for the ResetPassword stage. fromResetFlow is taken from
     * isVerifyRequired, isSmsOutOfLimit from isTokenRequired, and the token is always empty. The
     * repo's dialingCode is passed as countryProfileId.
     */
    override fun navigateTo(
        phoneServiceNumber: String,
        isVerifyRequired: Boolean,
        isTokenRequired: Boolean
    ) {
        mLoginPasswordPresenter.repo.apply {
            val meta = AppRoutes.loginChecksumRoute(
                countryCode = countryCode,
                aliasCode = aliasCode,
                countryProfileId = dialingCode,
                phoneNumber = cellPhone,
                verifyType = AccountStage.ResetPassword.value,
                fromResetFlow = isVerifyRequired,
                isSmsOutOfLimit = isTokenRequired,
                token = ""
            )
            // with(AbstractLoginFragment) brings that companion's applyDefaultRoute extension into
            // scope for meta.
            with(AbstractLoginFragment) { meta.applyDefaultRoute() }
            meta.navigate(activity, null)
        }
    }

    /**
     * Serialises the list to JSON under FIELD_LIST in the popup's arguments. AuthFieldsCallback
     * carries the popup's result back to this fragment.
     */
    override fun showAccounts(multiAuthFiledList: ArrayList<*>) {
        ResetPasswordMultiFactorAuthPopup().also { popup ->
            popup.arguments = Bundle().apply {
                putString(FIELD_LIST, GsonHolder.gson.toJson(multiAuthFiledList))
            }
            popup.fieldListCallback = AuthFieldsCallback(this)
            popup.show(parentFragmentManager, "ResetPasswordMultiFactorAuthPopup")
        }
    }

    /**
     * Flushes the tracker through dismissDialog, then navigates to the force-reset-password route.
     * That route is built from the repo's countryCode, dialingCode and cellPhone plus countryId.
     */
    override fun showProgress() {
        dismissDialog()
        mLoginPasswordPresenter.repo.run {
            val meta = NyRouter.findRouteByResId(RoutingIds.routingForceResetPasswordFragment)
            meta.applyExtras(ForceResetPasswordRouteLambda(countryCode, dialingCode, cellPhone, countryId))
            with(AbstractLoginFragment) { meta.applyDefaultRoute() }
            meta.navigate(activity, null)
        }
    }

    /**
     * Shows a confirmation dialog with an empty title, the forget-password tip, and yes/no
     * buttons. The positive action goes to PasswordDialogClickListener with the fragment and 1.
     */
    override fun hideProgress() {
        val context = activityNonNull
        DialogUtils.showDialog(
            context,
            PasswordDialogClickListener(this, 1),
            PasswordCloseListener(),
            "",
            activityNonNull.getString(StringIds.login_password_forget_passwd_dialog_tip),
            context.getString(StringIds.login_password_forget_passwd_yes),
            context.getString(StringIds.login_password_forget_passwd_no)
        )
    }

    /**
     * The field shakes first, and the message dialog opens only in onAnimationEnd, so the two
     * never overlap.
     */
    override fun showPhone(message: String) {
        passwordInputLayout!!.shakeAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogUtils.showLoginConfirm(
                    activityNonNull,
                    "",
                    message,
                    NavigationDismissListener(0),
                    null
                )
            }
        })
    }

    /**
     * Formats the over-limit text with countryCode and cellPhone, in that order, and shows it in
     * the forget-password dialog.
     */
    override fun onCancel() {
        DialogUtils.showForgetPasswordDialog(
            activityNonNull,
            String.format(
                getString(StringIds.login_password_over_limits),
                mLoginPasswordPresenter.repo.countryCode,
                mLoginPasswordPresenter.repo.cellPhone
            ),
            PasswordDismissListener(),
            DialogClickListener(this, 0)
        )
    }

    /**
     * Example: the count goes from 3 to 4 and showPhone retries; from 4 to 5 and onCancel opens
     * the over-limit dialog. The calls go through the presenter's view, which is the LoginView
     * passed in onCreate, this fragment.
     */
    override fun onNext(message: String) {
        inputTimes++
        mLoginPasswordPresenter.view.apply {
            dismissDialog()
            if (inputTimes >= 5) {
                onCancel()
            } else {
                showPhone(message)
            }
        }
    }

    override fun showError(message: String) {
        val context = requireContext()
        val errorMessage = message.ifEmpty {
            requireContext().getString(CommonStrings.alert_system_busy)
        }
        DialogUtils.showDialog(
            context,
            DialogButtonClickListener(1),
            null,
            context.getString(StringIds.reset_password_verify_failed_popup_title),
            errorMessage,
            context.getString(StringIds.reset_password_verify_failed_popup_i_know),
            ""
        )
    }

    /**
     * Shakes the field, then asks for the password again with the input hint as the message.
     */
    override fun onSuccess() {
        passwordInputLayout!!.shakeAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogUtils.showLoginConfirm(
                    activityNonNull,
                    "",
                    activityNonNull.getString(StringIds.login_password_input_password_hint),
                    IndexedDismissListener(0),
                    null
                )
            }
        })
    }

    /**
     * onBack and showDialog both reset the tracker, while dismissDialog flushes it. showProgress
     * and onNext call dismissDialog before they show or navigate.
     */
    override fun onBack() {
        AbstractLoginFragment.tokenManager.resetTracker()
    }

    override fun dismissDialog() {
        AbstractLoginFragment.tokenManager.flushTracker()
    }

    override fun showDialog() {
        AbstractLoginFragment.tokenManager.resetTracker()
    }

    override fun showMessage(message: String) {
        DialogUtils.showLoginConfirm(
            activityNonNull,
            "",
            message,
            PasswordCancelListener(),
            null
        )
    }

    /**
     * FIELD_LIST is the argument key for the popup's JSON. INITIAL_VALUE, which is 0, is the
     * starting and reset value of inputTimes.
     */
    companion object {
        private const val FIELD_LIST = "arg_field_list"

        private const val INITIAL_VALUE = 0

        /** Read by app.cms.adapter.DialogButtonClickListener; the value is unused. */
        const val initMarker = INITIAL_VALUE
    }
}
