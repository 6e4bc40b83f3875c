package com.torlanix

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.navi.NyNaviInfoClassifier
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.shoppingcart.ui.payready.PayReadyActivity
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.web.ThirdPartyPaymentRedirectFragment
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
import talvirel.PromoCodePrefs

/**
 * Job 29: a third-party payment (JKO Pay) message opens the shop's payment confirm page; when that page redirects to
 * the pay-finish page, the app hands it to its pay-ready screen, which loads it with the page's "android" JS bridge
 * and, on the finish page, clears the promo code that the order used. (The payment provider itself is not part of the app.)
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class PayReadyTest : ShopServerTest() {
    @Test
    fun paymentConfirmPageRedirectToPayFinishOpensThePayReadyPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val shop = "https://${ShopServer.HOST}:${ShopServer.PORT}"
        PromoCodePrefs(app).promoCode = "SUMMER10"

        // What the app does with a ThirdPartyPaymentPage message (push or link): NyNaviInfoClassifier.toRoute.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyNaviInfoClassifier().toRoute(NotifyMessage().apply { TargetType = "ThirdPartyPaymentPage"; CustomField1 = "k123" })!!.navigate(host)
        val open = awaitStartedActivity(host)!!
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)
        val confirmScreen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = confirmScreen.supportFragmentManager.findFragmentById(R.id.content_frame) as ThirdPartyPaymentRedirectFragment
        val confirmView = confirm.webView!!
        assertEquals("$shop/V2/ThirdPartyPayment/JkoPaymentConfirm?k=k123", shadowOf(confirmView).lastLoadedUrl)

        // The confirm page navigates to the pay-finish page: the app takes it over to the pay-ready screen.
        val finishUrl = "$shop/Pay/Finish?k=k123"
        assertTrue(shadowOf(confirmView).webViewClient.shouldOverrideUrlLoading(confirmView, finishUrl))
        assertTrue(confirmScreen.isFinishing)
        val payReadyIntent = shadowOf(confirmScreen).nextStartedActivity!!
        assertEquals(PayReadyActivity::class.java.name,
            app.packageManager.resolveActivity(payReadyIntent, 0)!!.activityInfo.name)
        payReadyIntent.setClassName(app, PayReadyActivity::class.java.name)

        val payReady = Robolectric.buildActivity(PayReadyActivity::class.java, payReadyIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = payReady.supportFragmentManager.fragments.filterIsInstance<TaiwanPayReadyFragment>().single()
        val pageView = page.webView!!
        assertEquals(finishUrl, shadowOf(pageView).lastLoadedUrl)
        assertTrue(shadowOf(pageView).getJavascriptInterface("android") === page)
        // The finish page has started: the order's promo code is used up.
        assertEquals("", PromoCodePrefs(app).promoCode)
    }
}
