package com.torlanix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.torlanix.module.shoppingcart.ui.payready.PayReadyActivity
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import org.junit.Assert.assertEquals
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
 * Job 29: when LINE Pay returns to the app (a torlanix://LinePayConfirm link carrying the shop's confirm page as "url"),
 * the link goes through the welcome page to the main screen, whose link handler opens the pay-ready screen on that
 * confirm page (which finishes the payment). (LINE Pay itself is not part of the app.)
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class PayReturnTest : ShopServerTest() {
    @Test
    fun linePayConfirmLinkOpensThePayReadyPageOnTheShopsConfirmPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val confirmUrl = "https://${ShopServer.HOST}:${ShopServer.PORT}/Pay/LinePayConfirm?transactionId=12&k=k123"
        val link = "torlanix://LinePayConfirm?url=" + Uri.encode(confirmUrl)

        // The link as the system hands it to the app.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name)
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, view).create().get()
        val welcomeIntent = shadowOf(deepLink).nextStartedActivity!!
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, welcomeIntent).setup().get()
        val mainIntent = awaitStartedActivity(welcome)!!
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        assertEquals(link, mainIntent.dataString)

        // The main screen routes the link: the pay-ready screen opens on the shop's confirm page.
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val payReadyIntent = awaitStartedActivity(main)!!
        assertEquals(PayReadyActivity::class.java.name,
            app.packageManager.resolveActivity(payReadyIntent, 0)!!.activityInfo.name)
        payReadyIntent.setClassName(app, PayReadyActivity::class.java.name)
        val payReady = Robolectric.buildActivity(PayReadyActivity::class.java, payReadyIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = payReady.supportFragmentManager.fragments.filterIsInstance<TaiwanPayReadyFragment>().single()
        assertEquals(confirmUrl, shadowOf(page.webView!!).lastLoadedUrl)
        assertTrue(shadowOf(page.webView!!).getJavascriptInterface("android") === page)
    }
}
