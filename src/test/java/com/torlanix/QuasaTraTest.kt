package com.torlanix

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.routing.QuasaTraBundleWriter
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.quasatra.QuasaTraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * Job 9 (partial): the route the app builds for a Design Cloud page (NyNaviInfoClassifier.resolveUrlRoute,
 * when Design Cloud is on: QuasaTraConfig.isQuasaTraEnabled, the welcome page's Design Cloud check) opens
 * QuasaTraActivity with the page's URL, and the activity comes up.
 * Not covered: the page's content, nor a shop link reaching the route. The Design Cloud engine can't load
 * them here: its API and script hosts (routes, JmesPath and route scripts) are fixed in InfraService (not
 * the shop's servers), the shop server's data names no official shop domain, which the engine takes as the
 * shop's Design Cloud domain (its HTTP client then fails: CertificatePinner "Invalid pattern"), and its JS
 * engine (zipline-android's QuickJS) has no native library on the JVM (README: "Files left out").
 */
// Conscrypt off like the server tests: in one JVM, it can't be turned on after they have run.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class QuasaTraTest {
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
}
