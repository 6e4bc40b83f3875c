package com.torlanix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.actions.QuasaTraAppHolder
import app.modules.ModuleHolder
import app.routing.QuasaTraBundleWriter
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.quasatra.QuasaTraActivity
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 9: the route the app builds for a Design Cloud page (NyNaviInfoClassifier.resolveUrlRoute, when Design Cloud is
 * on: QuasaTraConfig.isQuasaTraEnabled, the welcome page's Design Cloud check) opens QuasaTraActivity with the page's
 * URL, and the activity comes up; a shop link on one of the shop's Design Cloud routes gets there from the start and
 * shows the page's components. The engine's scripts (JmesPath and route scripts) come from the static host of the
 * build's config (the stand-ins in stubs/shop-server/data/static) and run in its JS engine (zipline-android's QuickJS;
 * its library for the JVM: README "Build and test").
 */
// Conscrypt off like the server tests: in one JVM, it can't be turned on after they have run.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class QuasaTraTest : ShopServerTest() {
    @Test
    fun designCloudRouteOpensTheDesignCloudPageForTheUrl() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        val url = "https://localhost:8089/page/summer-sale"

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyRouter.findRouteByPath("com.torlanix.base.router.args.QuasaTraActivity")
            .apply { applyExtras(QuasaTraBundleWriter(QuasaTraActivityArgs(url))) }
            .navigateWithCallback(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(host).nextStartedActivity
        assertNotNull("the Design Cloud route starts an activity", next)
        assertEquals(QuasaTraActivity::class.java.name, next.component!!.className)
        assertEquals(url, QuasaTraActivityArgs.fromBundle(next.extras!!).url)

        val page = Robolectric.buildActivity(QuasaTraActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.isFinishing)
    }

    /**
     * From the start: the welcome page's Design Cloud check asks the stand-in (res/raw info.json "dcapiserver") for the
     * shop's init config and route list; a shop link on a listed route then resolves, through the app's link resolver,
     * to QuasaTraActivity, with no debug switch: the build's config (info.json "dcservertype") selects the development
     * server type, whose client pins no certificates (the stand-in's is its own). The page loads its route's view (a
     * path with a parameter matched by the route script) and shows its components' texts, one through a JmesPath rule.
     */
    @Test
    fun shopDesignCloudLinkOpensTheDesignCloudPage() {
        val application = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(application)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStartedActivity(welcome)).setup().get()
        assertTrue("the shop is a Design Cloud shop", runUntil { QuasaTraAppHolder.initInfo?.isAvailable == true })
        ShadowChoreographer.setPaused(true) // the page's loading animations run only as the clock moves

        mapOf(
            "https://localhost:8089/autumn-tea-festival" to listOf("Autumn Tea Festival", "Torlanix Tea House - Autumn 2026", "Tastings every weekend in October"),
            "https://localhost:8089/tea-notes/osmanthus-oolong" to listOf("Osmanthus Oolong", "Roasted, floral, with a honey finish"),
        ).forEach { (url, texts) ->
            ModuleHolder.registry!!.resolveUrlRoute(url)!!.navigate(main)
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(main).nextStartedActivity
            assertEquals(QuasaTraActivity::class.java.name, next.component!!.className)
            assertEquals(url, QuasaTraActivityArgs.fromBundle(next.extras!!).url)
            val page = Robolectric.buildActivity(QuasaTraActivity::class.java, next).setup().get()
            assertTrue("$url shows $texts", runUntil { composeTexts(page.window.decorView).containsAll(texts) })
        }
    }

    /**
     * A shop link on none of the shop's Design Cloud routes, handed to the running app as a scanned link's callback
     * (push scheme, ScanUrlCallback), goes through the link resolver to the engine's JS route matcher, which gives no
     * Design Cloud page for it: the link opens in the app's web page.
     */
    @Test
    fun shopLinkOnNoDesignCloudRouteOpensTheWebPage() {
        val application = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(application)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        Robolectric.buildActivity(MainActivity::class.java, awaitStartedActivity(welcome)).setup()
        assertTrue("the shop is a Design Cloud shop", runUntil { QuasaTraAppHolder.initInfo?.isAvailable == true })

        val url = "https://localhost:8089/winter-gift-guide"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://ScanUrlCallback/" + Uri.encode(url)))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).create().get()
        val relaunch = Robolectric.buildActivity(WelcomePageActivity::class.java, shadowOf(deepLink).nextStartedActivity).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStartedActivity(relaunch)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, next.component!!.className)
        assertEquals(url, next.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url"))
    }
}
