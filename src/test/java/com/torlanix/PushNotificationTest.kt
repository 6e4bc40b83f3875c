package com.torlanix

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.navigation2.ContentFragmentNavigation
import androidx.core.app.NotificationCompat
import com.torlanix.firebase.TorlaNixFirebaseListenerService
import com.torlanix.product.ProductPageActivity
import com.torlanix.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import app.startup3.AppPreferences
import shopserver.PushRegistry
import shopserver.ShopServer
import talvirel.CookieStore

/**
 * Job 54: a push message for sale page 1001 ("o" = p, the SalePage code; "c" = its id) reaches the FCM service,
 * which shows the app's notification; tapping it opens the welcome page, which goes on to the main screen and
 * from there to the product page of sale page 1001. On a device with Google Play services, the start registers the
 * device's push token, keeps the guid the server answers and sends it with later requests; a later start keeps it.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : ShopServerTest() {
    /** The cookie store is a process-wide singleton: later tests in this JVM start without the register answer's device cookie. */
    @After
    fun forgetDeviceCookie() {
        CookieStore.getInstance(RuntimeEnvironment.getApplication()).setUauthCookie(null)
    }

    @Test
    fun pushMessageShowsANotificationWhoseTapOpensItsSalePage() {
        val notification = deliverPush("0:1", "t" to "Summer sale", "message" to "Linen Shirt now 990", "o" to "p", "c" to "1001")
        assertEquals("Summer sale", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Linen Shirt now 990", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val page = tap(notification)
        assertNotNull("the main screen opened nothing for the message", page)
        assertEquals(ProductPageActivity::class.java.name, page!!.component!!.className)
        assertEquals("1001", page.extras!!.get("salePageId").toString())
    }

    /** A message styled in the CSS forms a shop may type (a three-digit colour, a size in px) still shows, unstyled. */
    @Test
    fun pushMessageWithStylesInCssFormsStillShowsItsNotification() {
        val notification = deliverPush("0:3", "t" to "Autumn tea", "message" to "Oolong 20% off", "mc" to "#e33", "ms" to "16px")
        assertEquals("Oolong 20% off", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }

    /** Delivers a push message as Google Play services does (the MESSAGING_EVENT intent, its data as string extras); returns the notification shown. */
    private fun deliverPush(messageId: String, vararg data: Pair<String, String>): Notification {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
            .putExtra("from", "1234567890").putExtra("google.message_id", messageId)
        data.forEach { (key, value) -> push.putExtra(key, value) }
        assertEquals(TorlaNixFirebaseListenerService::class.java.name,
            app.packageManager.queryIntentServices(push, 0).single().serviceInfo.name)
        Robolectric.buildService(TorlaNixFirebaseListenerService::class.java, push).create().startCommand(0, 1)
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
    }

    /** The notification's tap: its PendingIntent starts the welcome page, which goes on to the main screen; returns what that starts. */
    private fun tap(notification: Notification): Intent? {
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(WelcomePageActivity::class.java.name, tap.component!!.className)
        val main = awaitStartedActivity(Robolectric.buildActivity(WelcomePageActivity::class.java, tap).setup().get())
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        return awaitStartedActivity(Robolectric.buildActivity(MainActivity::class.java, main).setup().get())
    }

    /** A FullUrl push ("o" = furl) whose link is a dynamic link of the build's domain: its tap opens the product page the dynamic link carries. */
    @Test
    fun fullUrlPushWithADynamicLinkOpensItsTarget() {
        val page = tap(deliverPush("0:2", "t" to "Tea week", "o" to "furl",
            "c" to "https://localhost/?link=" + Uri.encode("https://localhost:8089/SalePage/Index/4732")))
        assertEquals(ProductPageActivity::class.java.name, page!!.component!!.className)
        assertEquals("4732", page.extras!!.get("salePageId").toString())
    }

    @Test
    fun theStartRegistersThePushTokenAndLaterRequestsCarryTheGuid() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        installPlayServices(app)
        connectToInternet(app)

        // The welcome page's start registers the device's push token: the stand-in checks the signed, encrypted
        // request and answers a guid of its own making, which the app keeps.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        assertNotNull(awaitStartedActivity(welcome))
        assertTrue("no guid stored", runUntil { AppPreferences().getStringPreference("com.torlanix.app.guid").isNotEmpty() })
        val guid = AppPreferences().getStringPreference("com.torlanix.app.guid")
        assertEquals(PushRegistry.tokens.keys.single(), guid)

        // Later requests carry it: the settings screen (the side menu's settings entry) asks for this device's push switches.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContentFragmentNavigation.of(SettingsFragment::class.java).navigate(host)
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        assertTrue("the push switches are not asked for with the guid", runUntil {
            ShopServer.served.any { it.startsWith("GET /webapi/AppNotification/GetAllAppPushProfileDataV2?") && "guid=$guid" in it }
        })

        // A later start from the launcher: the register answer's uAUTH device cookie makes it update the token of
        // the kept guid instead of registering afresh (FCM has rotated the token since: the app last sent an older one).
        listOf(welcome, host).forEach { it.finish() }
        AppPreferences().putStringPreference("com.torlanix.gcm.token", "fcm-rotated-out")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertNotNull(awaitStartedActivity(Robolectric.buildActivity(WelcomePageActivity::class.java, launch).setup().get()))
        assertTrue("no token update for the guid", runUntil {
            ShopServer.served.any { it.startsWith("POST /webapi/APPNotification/UpdateToken") && "guid $guid " in it }
        })
        assertEquals(guid, AppPreferences().getStringPreference("com.torlanix.app.guid"))
        assertEquals(1, ShopServer.served.count { it.startsWith("POST /webapi/APPNotification/APPRegister") })
    }
}
