/*
 * Hosts a coupon store-selection screen built in Compose. `onCreate` reads the coupon id from the
 * route arguments, gets a view model keyed to it, starts a fetch, and lays out a top bar, a
 * content area and a bottom navigation view. The content's filter, select and submit callbacks go
 * straight to the view model. Results come back through the view model's `dialogState`, which a
 * `LaunchedEffect` turns into an alert dialog and then resets to `NoDialog`. The top bar's
 * navigation click and the bottom bar's wallet click each lead elsewhere: one through a side-bar
 * route, the other through the helper observer's navigator.
 */
package com.torlanix.module.coupon.uiv2.take

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.coupon.TeltaDorActivityArg
import teltador.TeltaDorContent
import com.torlanix.views.NyBottomNavigationView
import app.coupon4.CouponStrings
import teltador.CouponChooseDialogClickListener
import teltador.TeltaDorSubmitClickListener
import teltador.TeltaDorViewModelFactory
import teltador.WithInfoLambda
import app.dialogs.AlertDialogHelper
import app.backinstock.helper.DialogClickHandler
import app.backinstock.helper.DialogClickRouter
import quanelor.MultiActionClickListener
import resource.DimenRes
import app.routeargs.RouteArgsLazy
import app.routing.RouteMetaFactory
import app.theme.setNyThemeContent
import app.wallet.ActivityHelperObserver

class TeltaDorActivity : NyBaseActionBarActivity() {

    // Arguments are read from the intent extras
    internal val args by RouteArgsLazy(TeltaDorActivityArg::class) {
        // A present intent without extras throws the "null extras" error here. A missing intent
        // yields null, which the next check turns into the "null intent" error. Either way, `args`
        // is only usable when extras exist.
        val extras = if (intent != null) {
            intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        } else {
            null
        }
        extras ?: throw IllegalStateException("Activity $this has null intent")
    }

    private val stateProvider = ActivityHelperObserver(this)
    /**
     * Being lazy, `walletNavigator` is read from the observer only on first access, which happens
     * at the first wallet click.
     */
    internal val sideBarState by lazy { stateProvider.walletNavigator }
    lateinit var viewModel: TeltaDorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `ViewModelProvider` returns the instance already stored for this activity if one exists,
        // so `couponId` reaches the factory only when a new view model is created.
        viewModel = ViewModelProvider(
            this,
            TeltaDorViewModelFactory(args.couponId)
        )[TeltaDorViewModel::class.java]
        // This runs on every `onCreate`, including recreation after a configuration change.
        viewModel.fetch()
        setNyThemeContent {
            val bottomNavigationViewHeight =
                dimensionResource(id = DimenRes.bottom_navigation_view_height)
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // There are three constraint references: top bar, content and bottom navigation.
                // The content is placed relative to the first and to the parent.
                val (topBar, content, bottomNavigation) = createRefs()
                TeltaDorTopAppBar(
                    modifier = Modifier.constrainAs(topBar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.wrapContent
                        width = Dimension.fillToConstraints
                    },
                    onNavigationClick = this@TeltaDorActivity::navToSideBar
                )
                TeltaDorContent(
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(topBar.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The content stretches from below the top bar to
                        // `bottom_navigation_view_height` above the parent bottom. That leaves the
                        // bottom strip for the navigation view anchored there.
                        bottom.linkTo(parent.bottom, margin = bottomNavigationViewHeight)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    },
                    viewModel = viewModel,
                    onFilter = viewModel::filterLocations,
                    onSelect = viewModel::select,
                    onSubmit = viewModel::submitCheck
                )
                // The factory runs when the view is first created, and the wallet click listener
                // is set on it at that point.
                AndroidView(
                    factory = { context ->
                        NyBottomNavigationView(context, null).apply {
                            setOnWalletPageClickListener { sideBarState.launch(it) }
                        }
                    },
                    modifier = Modifier.constrainAs(bottomNavigation) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.wrapContent
                        width = Dimension.fillToConstraints
                    }
                )
                // The effect is keyed on the current dialog state, so it restarts each time that
                // value changes. The value is read again inside the effect so the `when` acts on
                // the latest state.
                LaunchedEffect(viewModel.dialogState.value) {
                    val activity = this@TeltaDorActivity
                    val dialogState = viewModel.dialogState.value
                    // Four dialog kinds are shown. `NoDialog` and any other state fall to `else`
                    // and show nothing.
                    when (dialogState) {
                        is DialogState.CollectFailDialog -> AlertDialogHelper.showMessageDialog(
                            activity,
                            dialogState.message,
                            MultiActionClickListener(activity, 1)
                        )
                        is DialogState.CollectSuccessDialog -> {
                            // With cancelling off, the dialog closes only through its "use" or
                            // "use later" buttons.
                            val builder = AlertDialog.Builder(activity).setCancelable(false)
                            builder.setMessage(dialogState.message)
                            builder.setPositiveButton(
                                getString(CouponStrings.coupon_store_selector_success_dialog_use),
                                CouponChooseDialogClickListener(activity, dialogState)
                            )
                            builder.setNegativeButton(
                                getString(CouponStrings.coupon_store_selector_success_dialog_use_later),
                                DialogClickHandler(activity, 2)
                            )
                            builder.show()
                        }
                        is DialogState.NotStartedDialog -> AlertDialogHelper.showMessageDialog(
                            activity,
                            dialogState.message,
                            DialogClickRouter(activity, 3)
                        )
                        is DialogState.CollectCheckDialog -> AlertDialogHelper.showDialog(
                            activity,
                            null,
                            getString(
                                CouponStrings.coupon_store_selector_double_check_hint,
                                dialogState.storeName
                            ),
                            getString(CouponStrings.coupon_store_selector_double_check_hint_confirm),
                            TeltaDorSubmitClickListener(activity),
                            getString(CouponStrings.coupon_store_selector_double_check_hint_cancel),
                            null,
                            true
                        )
                        else -> Unit
                    }
                    // A shown dialog is consumed so it is not shown again
                    if (dialogState != DialogState.NoDialog) {
                        // Setting `NoDialog` changes the effect's key, so it relaunches once, hits
                        // `else` and stops there. For example, after a `CollectFailDialog` the key
                        // moves to `NoDialog`. A later equal `CollectFailDialog` is then again a
                        // change and shows again.
                        viewModel.dialogState.value = DialogState.NoDialog
                    }
                }
            }
        }
    }

    /**
     * Builds the side-bar route, attaches `WithInfoLambda` to it, and navigates from this activity
     * with `null` as the second argument.
     */
    private fun navToSideBar() {
        val routeMeta = RouteMetaFactory.sideBar()
        routeMeta.withInfo(WithInfoLambda)
        routeMeta.navigate(this, null)
    }
}
