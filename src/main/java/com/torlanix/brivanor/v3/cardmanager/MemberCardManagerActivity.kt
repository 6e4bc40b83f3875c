/*
 * Hosts the member card management flow in R.id.content_frame and starts it with
 * MemberCardManagerFragment on first create. Two activity-scoped ViewModels share one lazily built
 * repository, and onCreate subscribes their LiveData to activity handler lambdas. Back presses go
 * through backPressCallback to handleBackNavigation, which acts on the fragment currently in
 * content_frame. binding is only assigned in onCreate, so setProgressVisible must not run before
 * that.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import backpress.BackPressCallback
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import app.binding2.ProgressLayoutBinding
import app.dialogs.DialogHelper
import quanelor.ForgetMemberCardViewModelFactory
import brivanor.cardmanager.handlers.ActivityAddMembershipCardLambda
import brivanor.cardmanager.handlers.ActivityLoadingLambda
import brivanor.cardmanager.handlers.ActivityProgressLambda
import brivanor.cardmanager.handlers.ActivityRefreshLambda
import brivanor.cardmanager.handlers.CardManagerCallback
import brivanor.cardmanager.handlers.DialogClickListener
import brivanor.cardmanager.handlers.MemberCardDialogListener
import brivanor.cardmanager.handlers.MemberCardManagerRepo
import brivanor.cardmanager.handlers.MemberCardViewModelFactory
import brivanor.cardmanager.handlers.PopStackOnActivityLambda
import app.memberprofile.BrivaNorPreferences
import app.navigation3.FragmentNavigator
import res.R
import app.routeargs.RouteArgsLazy
import app.wallet.ActivityHelperObserver

class MemberCardManagerActivity : NyBaseDrawerActivity(), CardManagerCallback {

    /**
     * Read lazily from the intent extras. ActivityExtrasProvider throws IllegalStateException when
     * the intent or its extras are null, so a launch without extras fails at the first access in
     * onCreate.
     */
    private val args by RouteArgsLazy(MemberCardManagerActivityArgs::class, ActivityExtrasProvider(this))

    /**
     * One repository per activity instance, passed to whichever factory runs. A factory only runs
     * when its ViewModel is not already in the store, so after recreation the kept ViewModels
     * still hold the repository they were built with.
     */
    private val repositoryLazy = lazy {
        MemberCardManagerRepo(BrivaNorPreferences(this))
    }

    val viewModel by ViewModelLazy(
        CardManagerViewModel::class,
        ViewModelStoreProvider(this),
        { MemberCardViewModelFactory(repositoryLazy.value) },
        CreationExtrasProvider(this),
    )

    /**
     * Uses the same activity ViewModelStore as viewModel, but it is a different class and so a
     * separate instance.
     */
    internal val quaneLorViewModel by ViewModelLazy(
        ForgetMemberCardViewModel::class,
        QuaneLorViewModelStoreProvider(this),
        { ForgetMemberCardViewModelFactory(repositoryLazy.value) },
        QuaneLorCreationExtrasProvider(this),
    )

    private val fragmentNavigator = ActivityHelperObserver(this)

    internal val navigationHelper by lazy {
        fragmentNavigator.walletNavigator
    }

    /**
     * Enabled from the start, so each back press that reaches this callback runs
     * handleBackNavigation.
     */
    private val backPressCallback: BackPressCallback by lazy {
        BackPressCallback(true, onBackPressedDispatcher) {
            handleBackNavigation()
        }
    }

    private lateinit var binding: ProgressLayoutBinding

    /**
     * On ForgetMemberCardFragment, back pops to the bind card entry. The two later forget card
     * steps show the same interrupt confirmation dialog. Any other fragment, or an empty
     * container, goes to dispatchAndReenable.
     */
    fun handleBackNavigation() {
        when (val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)) {
            is ForgetMemberCardFragment -> {
                showBindCardFragment()
            }

            is VerifyCodeFragment -> {
                DialogHelper.showConfirmDialog(
                    context = this,
                    title = getString(R.string.forget_member_card_proccess_interrupt),
                    negButtonEventListener = MemberCardDialogListener(0),
                    posButtonEventListener = DialogClickListener(this, 0),
                )
            }

            is ForgottenMemberCardBindFragment -> {
                DialogHelper.showConfirmDialog(
                    context = this,
                    title = getString(R.string.forget_member_card_proccess_interrupt),
                    negButtonEventListener = MemberCardDialogListener(0),
                    posButtonEventListener = DialogClickListener(this, 0),
                )
            }

            else -> {
                backPressCallback.dispatchAndReenable()
            }
        }
    }

    fun showBindCardFragment() {
        // Return to the bind card page by popping the back stack
        val navigator = FragmentNavigator()
        navigator.action = FragmentNavigator.NavigationAction2.PopStack
        // The pop is by name, so this string has to match the name given when the bind card
        // fragment was put on the back stack.
        navigator.backStackName = "MemberBindCardFragment"
        navigator.navigate(this)
    }

    override fun onSuccess() {
        // Does not finish now; finish() is only handed to setCloseNavigation as a lambda.
        setCloseNavigation {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first because setProgressVisible reads this lateinit binding and would throw
        // before it is set.
        binding = ProgressLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressCallback)

        val toolbar: Toolbar = findViewById(R.id.member_card_manager_toolbar)
        // This first access to viewModel creates it, and with it the shared repository, before the
        // carrier flag is copied from args.
        viewModel.repo.hasCarrierCode = args.hasCarrierCode
        setSupportActionBar(toolbar)

        // Each observer is bound to this activity's lifecycle, so LiveData drops it when the
        // activity is destroyed.
        viewModel.resultEvents.observe(this, ObserverFunctionAdapter(ActivityLoadingLambda(this)))
        viewModel.refreshEvents.observe(this, ObserverFunctionAdapter(ActivityProgressLambda(this)))
        quaneLorViewModel.loadingState.observe(this, ObserverFunctionAdapter(ActivityRefreshLambda(this)))
        quaneLorViewModel.cardManagerState.observe(this, ObserverFunctionAdapter(ActivityAddMembershipCardLambda(this)))
        quaneLorViewModel.dismissEvent.observe(this, ObserverFunctionAdapter(PopStackOnActivityLambda(this)))

        // Added only on first create so the manager screen is the starting fragment; on restore
        // the fragment manager brings back the current screen.
        if (savedInstanceState == null) {
            // Not added to the back stack, so this fragment is the root of the flow.
            // commitAllowingStateLoss avoids the exception a plain commit throws once state is
            // saved.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.content_frame,
                    MemberCardManagerFragment(),
                ).commitAllowingStateLoss()
        }
    }

    companion object {
        /** Read by MemberCardDialogListener (type 0); the value is unused. */
        const val classInitMarker = 0

        /**
         * Takes the activity as an argument. It either shows the progress bar or sets it to GONE,
         * which also frees its layout space.
         */
        @JvmStatic
        fun setProgressVisible(activity: MemberCardManagerActivity, isVisible: Boolean) {
            activity.binding.progressBar.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
