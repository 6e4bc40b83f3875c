/*
 * Collects a phone number during social sign-in and reacts to the result by showing dialogs or
 * navigating. The fragment builds a country-phone presenter and view over the inflated input,
 * wires the next button to ConfirmClickListener, and observes the LiveData fields of
 * SocialSignInViewModel. Each field maps to one reaction: loading state drives the tracker,
 * returned messages fill the phone field or show alerts, and a checksum result routes to the
 * checksum screen with the presenter's country and phone values. The view model's repository takes
 * its token from the activity-scoped LoginViewModel, so that view model is created first.
 */
package com.torlanix.module.login.socialsignin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.account.AccountStage
import app.config.ConfigImpl
import app.config.LoginComponentHolder
import repository.MainRepository
import app.dismiss.PhoneNumberInputRepository as PhoneNumberInputConfig
import app.dismiss.CountryPhoneInputView as PhoneNumberInputMvpView
import app.dismiss.CountryPhonePresenterImpl as PhoneNumberInputPresenter
import app.barcode.PasswordSettingRepository
import app.startup3.LayoutIds
import app.login.LoginViewModel
import app.login.StringIds
import app.promotion.ViewIds
import app.login.store.LoginPreferences
import app.login.viewmodels.PasswordSettingViewModelFactory
import app.route.login.AppRoutes
import app.routeargs.RouteArgsLazy
import app.router3.RoutingIds
import app.shoppingcart.style.FacebookPhoneCheckItem
import app.shoppingcart.style.PrimaryButtonStyle
import app.promotion.StringRes2
import app.ui.DialogUtils
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs
import brivanor.binding.DialogClickListener
import socialsignin.CheckPhoneNumberListener
import socialsignin.ConfirmClickListener
import socialsignin.DismissClickListener
import com.torlanix.utils.NoOpClickListener
import socialsignin.SocialChecksum
import socialsignin.SocialSignInRegisterRepository
import socialsignin.SocialSignInRegisterViewModelFactory

class SocialSignInRegisterFragment : AbstractLoginFragment() {

    lateinit var mPhoneNumberInput: View
    lateinit var mPhoneNumberInputMvpView:PhoneNumberInputMvpView
    lateinit var mPhoneNumberInputPresenter: PhoneNumberInputPresenter

    /**
     * Set from the login component in onAttach and passed to the phone input config; the view
     * model's repository uses ConfigManager.getShopId() instead.
     */
    @JvmField
    var platformId: Int = 0

    /**
     * Route args are parsed lazily from the fragment arguments; reading them while arguments are
     * null throws IllegalStateException.
     */
    private val navArgs: SocialSignInRegisterFragmentArgs by RouteArgsLazy(SocialSignInRegisterFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Scoped to the activity, so this instance and its socialToken are shared with other fragments
     * of the same activity.
     */
    val loginViewModel: LoginViewModel by activityViewModels {
        val applicationContext = requireContext().applicationContext
        PasswordSettingViewModelFactory(
            MainRepository(LoginPreferences(applicationContext)),
            PasswordSettingRepository()
        )
    }

    /**
     * Built on first access; the stage comes from verifyType, and an Unknown stage falls back to
     * Register, so an unrecognised verifyType yields AccountStage.Register.
     */
    val socialSignInViewModel: SocialSignInViewModel by viewModels {
        SocialSignInRegisterViewModelFactory(
            SocialSignInRegisterRepository(
                token = loginViewModel.socialToken,
                platformId = ConfigManager.getShopId(),
                stage = AccountStage.from(navArgs.verifyType).takeUnless { it == AccountStage.Unknown }
                    ?: AccountStage.Register
            )
        )
    }

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException if the login component is not a ConfigImpl.
        platformId = ((LoginComponentHolder.loginComponent as ConfigImpl).maxCount)
        // mActivity is set only when the host is a FragmentActivity; otherwise it keeps its
        // earlier value.
        if (context is FragmentActivity) {
            mActivity = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These observers are registered before the views exist; LiveData bound to
        // viewLifecycleOwner delivers only once that lifecycle is started, after onCreateView
        // returns, so the lateinit fields assigned below are set by then. Null is ignored, true
        // resets the tracker and false flushes it.
        socialSignInViewModel.loadingState.observe(viewLifecycleOwner, {
            if (it != null) {
                if (it) {
                    tokenManager.resetTracker()
                } else {
                    tokenManager.flushTracker()
                }
            }
        })
        // A non-null message replaces the phone number shown in the input.
        socialSignInViewModel.messageLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                mPhoneNumberInputMvpView.setPhoneNumber(it)
            }
        })
        socialSignInViewModel.alertMessage.observe(viewLifecycleOwner, {
            if (it != null) {
                DialogUtils.showLoginConfirm(activityNonNull,"",it, NoOpClickListener(),null)
            }
        })
        socialSignInViewModel.resultLiveData.observe(viewLifecycleOwner, {
            when (it) {
                is SocialSignInViewModel.SocialSignInState.SuccessState -> {
                    // DialogClickListener receives this fragment and 1; DismissClickListener
                    // handles the dialog being dismissed.
                    DialogUtils.showForgetPasswordDialog(
                        activityNonNull,
                        getString(StringIds.login_fb_next_tip),
                        DialogClickListener(this, 1),
                        DismissClickListener(this)
                    )
                }

                is SocialSignInViewModel.SocialSignInState.Fail -> {
                    // An empty failure message is replaced by the cellphone format error text, so
                    // the dialog body is never blank.
                    val message = it.message.ifEmpty { getString(StringIds.login_main_cellphone_format_error_tip) }
                    DialogUtils.showLoginConfirm(activityNonNull, "", message, NoOpClickListener(), null)
                }

                else -> {}
            }
        })
        // Only true navigates to the login main route; false or null leaves the screen as it is.
        socialSignInViewModel.accountExistsLiveData.observe(viewLifecycleOwner, {
            if (it == true) {
                val routeMeta = NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment)
                routeMeta.applyDefaultRoute()
                routeMeta.navigateWithCallback(activityNonNull, null)
            }
        })
        socialSignInViewModel.registerInfoLiveData.observe(viewLifecycleOwner,/* Observer<SocialChecksum> */{ checksum: SocialChecksum? ->
            if (checksum != null) {
                // The stage is recomputed with the same Unknown-to-Register fallback used for the
                // repository, so both agree.
                val stage = AccountStage.from(navArgs.verifyType).takeUnless { it == AccountStage.Unknown } ?: AccountStage.Register
                // Country and phone values are read from the presenter when the checksum arrives,
                // not when the request was made.
                val routeMeta = AppRoutes.loginChecksumRoute(
                    mPhoneNumberInputPresenter.getCountryCode(),
                    mPhoneNumberInputPresenter.getCountryAliasCode(),
                    mPhoneNumberInputPresenter.getSelectedCountryId(),
                    mPhoneNumberInputPresenter.getPhoneNumber(),
                    stage.value,
                    false,
                    checksum.isSmsOutOfLimit,
                    "",
                    checksum.isOpenFlow
                )
                routeMeta.applyDefaultRoute()
                routeMeta.navigateWithCallback(activityNonNull, null)
            }
        })
        // Only true shows the already-linked dialog, with title and message taken from string
        // resources.
        socialSignInViewModel.alreadyLinkedLiveData.observe(viewLifecycleOwner,/* Observer<Boolean>*/{
            if (it==true){
                val msg = getString(StringRes2.line_login_already_link_dialog_message)
                val title = getString(StringRes2.line_login_already_link_dialog_title)
                DialogUtils.showLoginConfirm(activityNonNull,title,msg,NoOpClickListener(),null)
            }
        })

        // The layout must contain both the phone input and next button IDs looked up here.
        val view = inflater.inflate(LayoutIds.login_fb_phonecheck_fragment, container, false)
        mPhoneNumberInput = view.findViewById(ViewIds.id_fb_login_phone_number_input)

        // The presenter shares the view model's tracker, which onPause clears.
        mPhoneNumberInputPresenter = PhoneNumberInputPresenter(socialSignInViewModel.tracker,
            PhoneNumberInputConfig(platformId,view.context)
        )
        mPhoneNumberInputMvpView = PhoneNumberInputMvpView(mPhoneNumberInputPresenter, mPhoneNumberInput)
        // Presenter and view reference each other: the view is built from the presenter, then
        // attached back to it.
        mPhoneNumberInputPresenter.attachView(mPhoneNumberInputMvpView)
        // Country selection is handled by CheckPhoneNumberListener, which receives this fragment.
        mPhoneNumberInputPresenter.setOnCountrySelectedListener(CheckPhoneNumberListener(this))
        val loginNextBtn = view.findViewById<LoginAppButton>(ViewIds.id_btn_next)
        // The button style depends on whether Facebook login is enabled in the login repository.
        if (loginViewModel.repo.isFacebookLoginEnabled()) {
            loginNextBtn.setLoginAppMode(FacebookPhoneCheckItem(activityNonNull))
        } else {
            loginNextBtn.setLoginAppMode(PrimaryButtonStyle(activityNonNull))
        }
        // Pressing next is handled by ConfirmClickListener, which receives this fragment.
        loginNextBtn.setOnClickListener(ConfirmClickListener(this))
        return view
    }

    override fun onPause() {
        super.onPause()
        // The tracker shared with the presenter is cleared on every pause, and the keyboard is
        // hidden before the screen leaves view.
        socialSignInViewModel.tracker.clear()
        mPhoneNumberInputMvpView.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is shown again on each resume, pairing with hideKeyboard in onPause.
        mPhoneNumberInputMvpView.showKeyboard()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
