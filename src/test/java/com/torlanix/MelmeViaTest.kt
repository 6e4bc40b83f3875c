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
import org.junit.Assert.assertEquals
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
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val live = "https://${ShopServer.HOST}:${ShopServer.PORT}/v2/live/room/88?shopId=1"

        NyRouter.findRouteByPath("com.torlanix.base.router.args.MelmeViaWebActivity")
            .applyExtras(MelmeViaWebBundleInit(MelmeViaWebActivityArgs(live)))
            .navigate(host, null)
        val next = shadowOf(host).nextStartedActivity!!
        assertEquals(MelmeViaWebActivity::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(MelmeViaWebActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(live, shadowOf(findWebView(page.window.decorView)!!).lastLoadedUrl)
    }
}
