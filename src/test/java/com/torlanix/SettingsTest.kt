package com.torlanix

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.navigation2.ContentFragmentNavigation
import app.routing.RouteMetaFactory
import com.google.gson.JsonParser
import com.torlanix.activity.WithInfoBlock
import com.torlanix.base.config.ConfigManager
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.settings.SettingsFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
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
import shopserver.ShopServer
import java.util.concurrent.TimeUnit

/**
 * Job 52: the side menu's settings entry opens the settings screen, which lists the push switches
 * as the shop server has them for this device, the app version and the other entries; a tap on the
 * promotion switch stores it turned off and sends the switches to the server.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class SettingsTest : ShopServerTest() {
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view !is CheckBox && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Lays [root] out (tall, so a whole list binds) and runs the main looper until [done]. */
    private fun await(root: View, timeoutMillis: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 20_000)
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The list row (the clickable view) that shows [text]. */
    private fun rowOf(root: View, text: String): View? {
        var row: View = findText(root, text) ?: return null
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        return row
    }

    @Test
    fun settingsRefereeItemOpensTheRefereeListInTheContentHolder() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The settings screen, opened as the side menu's settings entry opens it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContentFragmentNavigation.of(SettingsFragment::class.java).navigate(host)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = settings.window.decorView
        // The Referee item (data/graphql/android_remoteConfig_getSidebarRefereeToggle.json: on) opens its route by path.
        val referee = app.getString(R.string.referee)
        assertTrue("the settings list shows the Referee item", await(root) { findText(root, referee) != null })
        rowOf(root, referee)!!.performClick()
        val open = awaitStartedActivity(settings, 5_000)
        assertNotNull("the Referee item opens a screen", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        assertNotNull("the referee list shows the server's stores", awaitText(screen.window.decorView, "Banqiao Station Store"))
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.content_frame) is LocationRefereeListFragment)
        // Issue 72, find 79: a permanently denied location permission opens the app's settings page in this task, so its
        // result comes back when the user returns (a new task's would come back cancelled at once).
        val asked = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        val appSettings = shadowOf(screen).nextStartedActivityForResult
        assertEquals(listOf(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, 999, 0),
            listOf(appSettings.intent.action, appSettings.requestCode, appSettings.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @Test
    fun sideMenuOpensSettingsWithTheServersSwitchesAndATapSavesOne() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // The side menu (opened as the app's menu button opens it) has a settings entry.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.navigationPageActivityRoute().apply { applyExtras(WithInfoBlock) }.navigateWithCallback(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val settingsLabel = app.getString(R.string.sidebar_item_settings)
        assertTrue("the side menu shows its settings entry", await(menu.window.decorView) { findText(menu.window.decorView, settingsLabel) != null })
        rowOf(menu.window.decorView, settingsLabel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(menu).nextStartedActivity
        assertNotNull("the settings entry opens a screen", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)
        assertEquals(SettingsFragment::class.java.name, open.getStringExtra("targetName"))

        // The settings screen, in the app's fragment host.
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        val promotion = app.getString(R.string.setting_promotion_title)
        val orders = app.getString(R.string.setting_trades_order_title)
        fun checkBoxOf(title: String) = rowOf(root, title)?.findViewById<CheckBox>(R.id.setting_item_checkbox)
        // The push switches show the server's values (data/rest/app-push-profile.json: promotion on, orders off).
        val listed = await(root) { checkBoxOf(promotion)?.isChecked == true && ShopServer.served.any { "GetAllAppPushProfileDataV2" in it && "-> 200" in it } }
        assertTrue("the settings list shows the server's push switches", listed)
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.content_frame) as? SettingsFragment)
        assertFalse(checkBoxOf(orders)!!.isChecked)
        // The other entries: the notification section, the app version, privacy, clear cache, licenses.
        for (entry in listOf(R.string.setting_notify_title, R.string.setting_version_title, R.string.setting_privacy_announcement,
                R.string.setting_clear_temp_title, R.string.setting_3rd_party_sorfware_notice)) {
            assertNotNull("the settings list shows " + app.getString(entry), findText(root, app.getString(entry)))
        }
        assertNotNull("the version row shows the app's version", findText(root, ConfigManager.appVersion))

        // A tap on the promotion switch turns it off, stores it and sends the switches to the server.
        rowOf(root, promotion)!!.performClick()
        assertTrue(await(root) { ShopServer.served.any { it.startsWith("POST /webapi/AppNotification/SetAppPushProfileDataV2") } })
        assertFalse(checkBoxOf(promotion)!!.isChecked)
        assertFalse(app.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).getBoolean("pref_promotion", true))
        val server = ShopServer.start()
        var sent: String? = null
        while (sent == null) {
            val request = server.takeRequest(5, TimeUnit.SECONDS) ?: break
            if (request.path!!.startsWith("/webapi/AppNotification/SetAppPushProfileDataV2")) sent = request.body.readUtf8()
        }
        assertNotNull("the switches were sent", sent)
        val switches = JsonParser.parseString(sent).asJsonObject.getAsJsonArray("appPushProfileDataEntites")
            .associate { it.asJsonObject["type"].asString to it.asJsonObject["switchValue"].asBoolean }
        assertEquals(mapOf("Activity" to false, "TradesOrder" to false, "TraceList" to true, "CustomerService" to true), switches)
    }
}
