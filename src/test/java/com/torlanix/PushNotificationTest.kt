package com.torlanix

import android.app.NotificationManager
import android.content.Intent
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

/**
 * Job 54: a push message for sale page 1001 ("o" = p, the SalePage code; "c" = its id) reaches the FCM service,
 * which shows the app's notification; tapping it opens the welcome page, which goes on to the main screen and
 * from there to the product page of sale page 1001. On a device with Google Play services, the start registers the
 * device's push token, keeps the guid the server answers and sends it with later requests.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : ShopServerTest() {
    @Test
    fun pushMessageShowsANotificationWhoseTapOpensItsSalePage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // As Google Play services delivers a message: the MESSAGING_EVENT intent with the data as string extras.
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
            .putExtra("from", "1234567890").putExtra("google.message_id", "0:1")
            .putExtra("t", "Summer sale").putExtra("message", "Linen Shirt now 990").putExtra("o", "p").putExtra("c", "1001")
        assertEquals(TorlaNixFirebaseListenerService::class.java.name,
            app.packageManager.queryIntentServices(push, 0).single().serviceInfo.name)
        Robolectric.buildService(TorlaNixFirebaseListenerService::class.java, push).create().startCommand(0, 1)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertNotNull("no notification shown", notification)
        assertEquals("Summer sale", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Linen Shirt now 990", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // The tap: the notification's PendingIntent starts the welcome page.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(WelcomePageActivity::class.java.name, tap.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, tap).setup().get()
        val main = awaitStartedActivity(welcome)
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val page = awaitStartedActivity(home)
        assertNotNull("the main screen opened nothing for the message", page)
        assertEquals(ProductPageActivity::class.java.name, page!!.component!!.className)
        assertEquals("1001", page.extras!!.get("salePageId").toString())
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
    }
}
