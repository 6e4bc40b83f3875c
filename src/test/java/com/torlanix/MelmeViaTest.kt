/*
 * Robolectric tests for the live-buy route. Each test looks up the route by its key, wraps a
 * shop-server URL in the route's args, navigates from a bare host activity, and then builds the
 * web activity from the intent the host recorded. The first test drains the main looper and checks
 * that the page's web view loaded exactly that URL. The second saves wallet settings and a header
 * config before navigating, waits for the top bar to show its first right-side item, clicks it and
 * expects the wallet welcome screen.
 */
package com.torlanix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.routing.MelmeViaWebBundleInit
import com.torlanix.base.router.args.MelmeViaWebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.web.nywebview.melmevia.MelmeViaWebActivity
import app.navigation4.CustomUIRepo
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.WalletSettingData
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.LayoutStructure
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionBaseInfo
import com.torlanix.data.model.customui.type.CustomUILayoutType
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.data.model.customui.type.CustomUISectionType
import com.torlanix.wallet.WalletWelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer

/**
 * Job 26: the live-buy route (its registered key "com.torlanix.base.router.args.MelmeViaWebActivity" with the page URL,
 * bound by MelmeViaWebBundleInit) opens the live-buy web screen, which loads that URL of the shop server.
 * (No code of the app builds this route: the route is registered for links by key.)
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class MelmeViaTest : ShopServerTest() {
    @Test
    fun liveBuyRouteOpensTheLivePage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A plain Activity only supplies a context to navigate from; Robolectric records the
        // intents it starts, so they can be read back afterwards.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Built from the shop server's host and port, so the URL the page loads can be compared
        // against it character for character.
        val live = "https://${ShopServer.HOST}:${ShopServer.PORT}/v2/live/room/88?shopId=1"

        NyRouter.findRouteByPath("com.torlanix.base.router.args.MelmeViaWebActivity")
            .applyExtras(MelmeViaWebBundleInit(MelmeViaWebActivityArgs(live)))
            .navigate(host, null)
        // The !! fails the test at once if navigation started no activity.
        val next = shadowOf(host).nextStartedActivity!!
        assertEquals(MelmeViaWebActivity::class.java.name, next.component!!.className)

        // Building the page from the recorded intent passes it the route's extras, as a real
        // launch would.
        val page = Robolectric.buildActivity(MelmeViaWebActivity::class.java, next).setup().get()
        // Posted work runs only when the main looper is idled, so the load must have happened
        // before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(live, shadowOf(findWebView(page.window.decorView)!!).lastLoadedUrl)
    }

    /** The page's top bar is the shop's (a custom top bar with a wallet item, as an earlier start stored it): the wallet item opens the wallet. */
    @Test
    fun liveBuyPagesWalletItemOpensTheWallet() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The wallet flags and settings are stored before the page is built, because the test
        // expects the wallet item to appear in its top bar.
        AppConfig.setWalletEnabledFlag(true)
        AppConfig.setWalletSettingData(WalletSettingData(true, "NyPay"))
        val wallet = CustomUISectionBaseInfo(CustomUISectionType.TopBarIcon, "wallet", 0, NavigationAction.NavTo91APPWalletManage)
        // The header config is saved before navigating, so the page can find it when it builds its
        // top bar.
        CustomUIRepo(app).saveConfig(CustomUIScreenType.Home, CustomUIPageWrapper(1, "top", CustomUIPageType.Header, CustomUILayoutType.None,
            LayoutStructure(null, listOf("wallet"), null, null, null), null, listOf(CustomUIBarIconData(wallet, NavigationAction.NavTo91APPWalletManage))))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NyRouter.findRouteByPath("com.torlanix.base.router.args.MelmeViaWebActivity")
            .applyExtras(MelmeViaWebBundleInit(MelmeViaWebActivityArgs("https://${ShopServer.HOST}:${ShopServer.PORT}/v2/live/room/91?shopId=1")))
            .navigate(host, null)
        val page = Robolectric.buildActivity(MelmeViaWebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // A var captured by the lambda keeps the view found on the passing poll, so it can be
        // clicked after runUntil returns.
        var item: View? = null
        assertTrue("the top bar shows the wallet item", runUntil {
            // The container may be missing or still empty while the bar loads; the ?. calls and
            // the childCount check keep getChildAt(0) from running too early.
            item = (page.window.decorView.findViewById<ViewGroup>(R.id.right_container))?.takeIf { it.childCount > 0 }?.getChildAt(0)
            item != null
        })
        // The assertion above ensures item is set by the time this line runs.
        item!!.performClick()
        // The wallet screen may start only after further work, so the test waits for a started
        // activity rather than reading the next one straight away.
        val open = awaitStartedActivity(page, 10_000)
        assertNotNull("the wallet item opens the wallet", open)
        assertEquals(WalletWelcomeActivity::class.java.name, open!!.component!!.className)
    }
}
