/*
 * Hosts the add-ons extra-purchase list web page in a Compose scaffold, handing the top bar and
 * page content to composable helpers that receive this activity. It holds the same shared pieces
 * as the detail screen: a WebViewModel, a navigation icon state, a back handler, lazily read route
 * arguments and a lazily created cookie store.
 */
package com.torlanix.web.nywebview.addons

import android.app.Activity
import android.os.Bundle
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateOf
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import backpress.BackPressHandler
import app.routeargs.RouteArgsLazy
import webviewmodel.WebViewModel
import app.theme.setNyThemeContent
import headerback.HeaderBackIcon
import app.webview5.CookieStore

class AddOnsExtraPurchaseListWebActivity :
    NyBaseActionBarActivity() {

    /**
     * Feeds intent extras to RouteArgsLazy; a missing intent or missing extras throws
     * IllegalStateException on the first navArgs access.
     */
    private class ExtrasProvider(private val activity: Activity) : Function0<Bundle> {
        override fun invoke(): Bundle {
            val bundle = if (activity.intent != null) {
                activity.intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras")
            } else {
                null
            }
            return bundle ?: throw IllegalStateException("Activity $activity has null intent")
        }
    }

    internal val viewModel = WebViewModel()
    val navigationState = mutableStateOf(HeaderBackIcon.Back)
    /**
     * Created at construction with this activity's dispatcher, so it exists before onCreate.
     */
    val backHandler = BackPressHandler(viewModel, this.onBackPressedDispatcher)
    internal val navArgs: AddOnsExtraPurchaseListWebArgs by RouteArgsLazy(
        AddOnsExtraPurchaseListWebArgs::class,
        ExtrasProvider(this)
    )
    val lazyViewModel by lazy {
        // CookieStore需要一個Context來操作，將CookieStore的
//    建立延遲直到第一次被Web使用到
        CookieStore(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setNyThemeContent {
            Scaffold(
                topBar = {
                    ExtraPurchaseListTopBarContent(this@AddOnsExtraPurchaseListWebActivity)()
                },
                content = {
                    // it (PaddingValues): Scaffold 計算出的內容邊距，避免內容被 TopAppBar 遮擋
                    ExtraPurchaseListWebContent(this@AddOnsExtraPurchaseListWebActivity)(it)
                },
            )
        }
    }
}
