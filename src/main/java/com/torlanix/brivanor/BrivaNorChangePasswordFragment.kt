/*
 * Runs a change-password screen backed by ChangePasswordViewModel. onCreate starts loading the
 * password rules once. onViewCreated then binds the views and observes the view model's LiveData
 * through helper observer classes. Each helper is given this fragment and works through its
 * internal fields and its two public helpers. The fields are lateinit and are filled in onAttach
 * or onViewCreated, so a helper that runs before those calls would fail.
 */
package com.torlanix.brivanor

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.barcode.ChangePasswordViewModel
import app.barcode.ChangePasswordViewModelFactory
import app.barcode.fetchPasswordRegexCoroutine
import app.barcode.MaskVisibilityUpdater
import app.barcode.PasswordErrorDisplayer
import app.barcode.PasswordLengthRuleUpdater
import app.barcode.PasswordRulesDescriptionUpdater
import app.barcode.PasswordSettingRepository
import app.barcode.PasswordStateObserver
import app.barcode.ShowMessageOnAnimationEnd
import app.barcode.ViewClickListener
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.custom.CustomInputTextLayout
import kotlinx.coroutines.launch

class BrivaNorChangePasswordFragment : RetrofitActionBarFragment() {

    /**
     * The factory runs only when the fragment-scoped view model is first created, so a recreated
     * fragment reuses the same repository and loaded values.
     */
    internal val viewModel by viewModels<ChangePasswordViewModel> {
        ChangePasswordViewModelFactory(
            repository = PasswordSettingRepository(),
        )
    }

    /**
     * Set in onAttach and used as the context for showMessageDialog.
     */
    internal lateinit var mActivity: FragmentActivity
    /**
     * Internal so the observer helpers can write to these views. Reading one before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var passwdLengthRule: TextView
    internal lateinit var passwdRulesDescription: TextView

    internal lateinit var mEtOriginPasswd: CustomInputTextLayout
    internal lateinit var mEtNewPasswd: CustomInputTextLayout
    internal lateinit var progressMask: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        mActivity = activity

        // Asks for the keyboard to open on entry and for the window to pan rather than resize.
        // This applies to the whole activity window.
        mActivity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained view model that already holds the rules skips a second fetch.
        if (viewModel.regexNumbers.value == null) {
            // Launched in viewModelScope, so the fetch outlives a recreated fragment and is
            // cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch {
                fetchPasswordRegexCoroutine(
                    withUserError = true,
                    viewModel = viewModel,
                    regexSettingId = ConfigManager.getShopId(),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.brivanor_change_password_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(StringRes2.brivanor_change_password_title)
        // Each view is looked up before its observer is registered, so the updater has a target
        // when a value arrives.
        passwdLengthRule = view.findViewById(IdResources.passwd_length_rule)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.regexNumbers.observe(viewLifecycleOwner, Observer(PasswordLengthRuleUpdater(this@BrivaNorChangePasswordFragment)))
        passwdRulesDescription = view.findViewById(IdResources.passwd_rules_description)
        viewModel.passwordHints.observe(viewLifecycleOwner, Observer(PasswordRulesDescriptionUpdater(this@BrivaNorChangePasswordFragment)))
        val tvMemberProfilePhone = view.findViewById<TextView>(IdResources.id_tv_phone)
        // Both password fields get the same setup: password input, masked text and no error shown.
        mEtNewPasswd = view.findViewById<CustomInputTextLayout>(IdResources.id_et_new_passwd).apply {
            setPasswordInput()
            maskPassword()
            setErrorText(null)
        }
        mEtOriginPasswd = view.findViewById<CustomInputTextLayout>(IdResources.id_et_orig_passwd).apply {
            setPasswordInput()
            maskPassword()
            setErrorText(null)
        }
        view.findViewById<Button>(IdResources.id_btn_next).run {
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(this)
            // The click handler receives this fragment and the code 0.
            setOnClickListener(ViewClickListener(this@BrivaNorChangePasswordFragment, 0))
        }

        // A missing country code or phone argument is replaced by an empty string. With both
        // missing, the format is filled with two empty strings.
        tvMemberProfilePhone.text = getString(
            StringRes2.phone_number_with_country_code_format,
            arguments?.getString("arg_country_code") ?: "",
            arguments?.getString("arg_phone_number") ?: "",
        )
        progressMask = view.findViewById(IdResources.id_inc_progress_mask)

        // Focus goes to the original-password field, which, with the soft input mode set in
        // onAttach, is where the keyboard opens.
        mEtNewPasswd.editText.clearFocus()
        mEtOriginPasswd.editText.requestFocus()

        // progressMask is assigned just above, before its visibility observer is registered.
        viewModel.loading.observe(viewLifecycleOwner, Observer(MaskVisibilityUpdater(this@BrivaNorChangePasswordFragment)))
        viewModel.events.observe(viewLifecycleOwner, Observer(PasswordErrorDisplayer(this@BrivaNorChangePasswordFragment)))
        viewModel.changeResult.observe(viewLifecycleOwner, Observer(PasswordStateObserver(this@BrivaNorChangePasswordFragment)))
    }

    /**
     * onClick runs only from the positive button. Dismissing the dialog any other way does not
     * call it.
     */
    fun showMessageDialog(message: String?, onClick: () -> Unit){
        AlertDialog.Builder(mActivity).also { builder ->
            builder.setMessage(message)
                .setPositiveButton(
                    StringRes2.ok
                ) { _dialog, _id ->
                    onClick.invoke()
                }
            builder.show()
        }
    }

    companion object {
        /**
         * Despite the name, this attaches no listener. It shakes the layout and hands the fragment
         * and label to ShowMessageOnAnimationEnd for when the animation ends.
         */
        fun bindInputListener(instance: BrivaNorChangePasswordFragment, layout: CustomInputTextLayout, label: String){
            layout.shakeAnimation(
                ShowMessageOnAnimationEnd(
                    instance, label
                )
            )
        }
    }
}
