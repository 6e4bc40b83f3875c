/*
 * Runs a screen that makes the user set a new password. In onAttach it builds a presenter from the
 * navigation arguments. In onCreate it starts the password-rule fetch on the activity-wide
 * LoginViewModel if that model holds no rules yet. In onViewCreated it binds the views and hands
 * LiveData changes to helper observers that take this fragment. The login button is enabled only
 * while the password field holds text. The presenter's request tracker is cleared on stop and its
 * job is cancelled on detach, so onAttach must run before either.
 */
package com.torlanix.module.login.forceresetpassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.category.salepage.MultiActionClickListener
import app.startup3.LayoutIds
import app.login.LoginViewModel
import app.login.PasswordRegexSettingFetch
import app.promotion.ViewIds
import app.login.store.LoginPreferences
import app.login.viewmodels.PasswordSettingViewModelFactory
import app.login4.ForceResetPasswordPresenter
import app.login4.ForceResetPasswordRepository
import app.login4.LoadingStateHandler
import app.login4.PasswordLengthRuleBinder
import app.login4.PasswordRulesBinder
import app.login4.ResetSuccessHandler
import app.login5.AfterLoginHelper
import app.barcode.PasswordSettingRepository
import app.resource.ids.ColorRes2
import app.routeargs.RouteArgsLazy
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import app.theme.TintUtils
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.nineyirouter.routeargs.argsgen.ForceResetPasswordFragmentArgs
import kotlinx.coroutines.launch
import repository.MainRepository

class ForceResetPasswordFragment : Fragment() {
    /**
     * Scoped to the activity, so other fragments there share this instance, and the factory runs
     * only when none exists yet.
     */
    val loginViewModel: LoginViewModel by activityViewModels {
        PasswordSettingViewModelFactory(
            mainRepo = MainRepository(LoginPreferences(requireContext().applicationContext)),
            passwordSettingRepo = PasswordSettingRepository()
        )
    }
    private val navArgs: ForceResetPasswordFragmentArgs by RouteArgsLazy(ForceResetPasswordFragmentArgs::class) {
        // Evaluated lazily on the first read of navArgs, which is in onAttach, so missing
        // arguments fail at attach time.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var forceResetPasswordPresenter: ForceResetPasswordPresenter

    // Views
    lateinit var passwordLengthRule: TextView
    lateinit var passwordRulesDescription: TextView
    internal lateinit var passwordInputBox: CustomInputTextLayout
    lateinit var loginButton: Button
    private lateinit var rootView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val shopId = navArgs.shopId
        forceResetPasswordPresenter = ForceResetPasswordPresenter(
            this,
            ForceResetPasswordRepository(
                navArgs.countryCode,
                navArgs.countryProfileId,
                navArgs.phoneNumber,
                shopId
            )
        )
        // The callback gets the presenter's own requestTracker, the same object onStop clears.
        forceResetPasswordPresenter.callback = AfterLoginHelper(
            context, shopId, forceResetPasswordPresenter.requestTracker
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetches only when the shared model has no value yet, so returning to this screen does
        // not refetch. The coroutine runs in viewModelScope, so it outlives this fragment and
        // stops only when the ViewModel is cleared.
        if (loginViewModel.regexNumbers.value == null) {
            loginViewModel.viewModelScope.launch(
                block = PasswordRegexSettingFetch(true, loginViewModel, navArgs.shopId)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView = inflater.inflate(LayoutIds.login_force_reset_password_fragment, container, false)
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the presenter's job once the fragment leaves its activity.
        forceResetPasswordPresenter.job.cancel()
    }

    override fun onPause() {
        super.onPause()
        passwordInputBox.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        passwordInputBox.showKeyboard()
    }

    override fun onStop() {
        super.onStop()
        // Clears pending tracked requests each time the screen stops, so the tracker the callback
        // shares holds no entries after onStop.
        forceResetPasswordPresenter.requestTracker.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside run, this is the root view, so findViewById searches it and fields must be
        // qualified with the fragment label.
        view.run {
            this@ForceResetPasswordFragment.passwordLengthRule =
                findViewById(IdResources.passwd_length_rule)
            // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed
            // and added again if the view is recreated.
            loginViewModel.regexNumbers.observe(viewLifecycleOwner, Observer(PasswordLengthRuleBinder(this@ForceResetPasswordFragment)))
            this@ForceResetPasswordFragment.passwordRulesDescription =
                findViewById(IdResources.passwd_rules_description)
            loginViewModel.socialTokens.observe(viewLifecycleOwner, Observer(PasswordRulesBinder(this@ForceResetPasswordFragment)))
            this@ForceResetPasswordFragment.passwordInputBox =
                findViewById(ViewIds.passwordInputBox)
            passwordInputBox.setPasswordInput()
            passwordInputBox.maskPassword()
            // passwordTextWatcher is a property initializer, so it already exists at this point
            // even though it is declared lower down.
            passwordInputBox.setTextChangedListener(passwordTextWatcher)
            passwordInputBox.setErrorText(null)
            this@ForceResetPasswordFragment.loginButton = findViewById(ViewIds.loginButton)
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(loginButton)
            // Overrides the primary style just applied, so the button starts greyed and disabled
            // while the field is empty.
            updateLoginButtonState(false)
            loginButton.setOnClickListener(MultiActionClickListener(this@ForceResetPasswordFragment, 2))
            loginViewModel.isSocialLoginEnabled.observe(viewLifecycleOwner, LoadingStateHandler(this@ForceResetPasswordFragment))
            loginViewModel.isLoading.observe(viewLifecycleOwner, Observer(ResetSuccessHandler(this@ForceResetPasswordFragment)))
        }
    }

    private val passwordTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Checks only for emptiness, not the password rules. Typing "a" enables the button,
            // and deleting it disables the button again.
            updateLoginButtonState(s.isNotEmpty())
        }

        override fun afterTextChanged(p0: Editable?) {}
    }

    /**
     * Reads rootView.context, so it can only be called after onCreateView has set rootView.
     */
    private fun updateLoginButtonState(enabled: Boolean) {
        if (enabled) {
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(loginButton)
            loginButton.isEnabled = true
        } else {
            // The disabled look uses the same grey for both colour arguments.
            TintUtils.tintViewBackground(
                ContextCompat.getColor(rootView.context, ColorRes2.cms_color_black_865),
                loginButton,
                ContextCompat.getColor(rootView.context, ColorRes2.cms_color_black_865)
            )
            loginButton.isEnabled = false
        }
    }

    companion object {
        /** Read by app.login4.ForceResetDialogClickListener (case 0); the value is unused. */
        const val STATE_DIALOG_CANCEL = 0
    }
}
