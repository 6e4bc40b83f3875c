/*
 * Shows an account-binding screen that lists one row per binding status and runs the LINE binding
 * flow through a privacy dialog and a result popup. The view model is built from a repo over
 * member preferences. onResume sets the LINE in-progress flag and asks for a refreshed load.
 * AccountStatusList then renders the resulting LoadState: a spinner while the flag is true, a
 * white rounded card of rows on success, or a system-busy confirm dialog on an API error. Activity
 * results are passed on to the LINE SDK LoginDelegate.
 */
package com.torlanix.brivanor.accountbinding

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import app.memberprofile.BrivaNorPreferences
import app.resource.ids.ColorRes2
import app.dialogs.DialogHelper
import app.compose.common.progressBarContent
import app.compose.common.styleTopAppBar
import app.theme.setNyThemeContent
import app.wallet.ActivityHelperObserver
import headerback.HeaderBackIcon
import brivanor.accountbinding.AccountBindingRepo
import brivanor.accountbinding.AccountBindingStatusWrapper
import brivanor.accountbinding.AccountBindingType
import brivanor.accountbinding.AccountBindingViewModelFactory
import brivanor.accountbinding.CellphoneStatus
import brivanor.accountbinding.DismissPrivacyDialogAction
import brivanor.accountbinding.FinishActivityClickListener
import brivanor.accountbinding.LineBindingPrivacyConfirmAction
import brivanor.accountbinding.LineStatus
import brivanor.accountbinding.UnitFunction0

class AccountBindingActivity : NyActionBarActivity() {

    /**
     * The delegate is created on first access to value, so onActivityResult still gets an instance
     * even if nothing else has touched it.
     */
    val loginDelegate: Lazy<LoginDelegate> = lazy { LoginDelegate.Factory.create() }

    /**
     * viewModels keeps one instance per activity across configuration changes, so the factory and
     * its repo are built only when no instance exists yet.
     */
    val viewModel: AccountBindingViewModel by viewModels {
        AccountBindingViewModelFactory(AccountBindingRepo(BrivaNorPreferences(this)))
    }

    val lineSdkConfig by lazy { ActivityHelperObserver(this).walletNavigator }

    @Composable
    fun AccountStatus(state: AccountBindingStatusWrapper) {
        // Only Cellphone and Line produce a row; Facebook and any other type render nothing.
        // Tapping a Line row opens the privacy dialog.
        when (state.type) {
            AccountBindingType.Cellphone -> {
                CellphoneStatus(state)
            }
            AccountBindingType.Line -> {
                LineStatus(state) { showLineBindingPrivacyDialog() }
            }
            AccountBindingType.Facebook -> Unit
            else -> Unit
        }
    }

    /**
     * Both buttons dismiss the popup. showFriendCampaignBtn only controls whether the negative
     * button is shown, while showAddFriendDialogBtn decides whether the positive button first
     * reopens the privacy dialog.
     */
    fun showLineBindingResultPopup(
        title: String,
        content: String,
        btnText: String,
        showFriendCampaignBtn: Boolean,
        showAddFriendDialogBtn: Boolean,
    ) {
        val resultPopup = LineBindingResultPopup.newInstance(
            title = title, subtitle = content, positiveButtonText = btnText, showNegativeButton = showFriendCampaignBtn
        )
        resultPopup.onPositiveClick = {
            // Reopen the privacy dialog so the user can continue binding
            if (showAddFriendDialogBtn) {
                showLineBindingPrivacyDialog()
            }
            resultPopup.dismiss()
        }
        resultPopup.onNegativeClick = {
            resultPopup.dismiss()
        }
        // The fragment manager tag is fixed, so a second call adds another popup under the same
        // tag rather than replacing the first.
        resultPopup.show(
            supportFragmentManager, "lineBindingResultPopup"
        )
    }

    /**
     * Each call builds a fresh dialog and wires its callbacks before show, so they are already set
     * when the dialog appears. The confirm action receives both this activity and the dialog,
     * while the negative action receives only the dialog.
     */
    private fun showLineBindingPrivacyDialog() {
        val dialog = LineBindingPrivacyDialog()
        dialog.onDismissCallback = UnitFunction0
        dialog.onPositiveClick = LineBindingPrivacyConfirmAction(this, dialog)
        dialog.onNegativeClick = DismissPrivacyDialogAction(dialog)
        dialog.show(
            supportFragmentManager, "lineBindingPrivacyDialog"
        )
    }

    /**
     * super runs first; the result is then always forwarded to the LINE delegate, and its return
     * value is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginDelegate.value.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bottom bar and the body come from helper objects that are each built with this
        // activity and then invoked; the body receives the Scaffold's inner padding.
        setNyThemeContent {
            Scaffold(topBar = {
                styleTopAppBar(title = getString(app.startup3.R.string.member_zone_account_binding_title),
                    navigationIcon = HeaderBackIcon.Back,
                    onNavigationClick = { this.finish() })
            },
                bottomBar = { BottomNavigationComposable(this@AccountBindingActivity)() },
                content = { padding ->
                    ScaffoldContentLayout(this@AccountBindingActivity)(padding)
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the reload so AccountStatusList shows the progress bar for as
        // long as it stays true. Because this runs on every resume, the statuses reload each time
        // the screen comes back to the foreground.
        viewModel.lineBindingInProgress.value = true
        viewModel.data(refresh = true)
    }
}


/**
 * Declared as an extension on the activity so it can read viewModel and call AccountStatus
 * directly.
 */
@Composable
internal fun AccountBindingActivity.AccountStatusList(state: AccountBindingViewModel.LoadState) {

    // The spinner is drawn in addition to the state content, not instead of it, because the when
    // below still runs.
    if (viewModel.lineBindingInProgress.value) {
        progressBarContent()
    }

    when (state) {
        is AccountBindingViewModel.LoadState.NothingState -> {
        }

        is AccountBindingViewModel.LoadState.SuccessState -> {

            // The outer box fills the screen with 16dp padding on the start, top and end. The
            // inner box wraps its height, so the white background covers only the rows.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = Color.White),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // For example, with 3 statuses the last index is 2, so dividers follow
                        // rows 0 and 1 only.
                        state.status.forEachIndexed { index, status ->
                            AccountStatus(status)
                            // Divider between rows, not after the last one
                            if (index != state.status.size - 1) {
                                // padding comes before background in the chain, so the 1dp grey
                                // line is inset 12dp from each side instead of spanning the card.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .padding(start = 12.dp, end = 12.dp)
                                        .background(colorResource(ColorRes2.cms_color_black_94))
                                )
                            }
                        }
                    }
                }

            }

        }

        is AccountBindingViewModel.LoadState.ApiErrorState -> {
            // The dialog is shown from an effect keyed on the state, so it opens once when
            // ApiErrorState is entered rather than on each recomposition.
            val context = LocalContext.current
            LaunchedEffect(state) {
                // The confirm dialog has a null title and the system-busy message, and its click
                // listener is built with this activity.
                DialogHelper.showConfirmDialog(
                    context,
                    null,
                    context.getString(app.startup3.R.string.alert_system_busy),
                    FinishActivityClickListener(this@AccountStatusList)
                )
            }
        }

        else -> Unit
    }

}
