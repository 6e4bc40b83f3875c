package com.torlanix

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.memberprofile.BrivaNorPreferences
import barcode2.ElneLorState
import barcode2.ElneLorStateDefinition
import barcode2.InvoiceCarrierWidgetReceiver
import barcode2.MemberElneLorReceiver
import com.torlanix.data.model.brivanor.VipShopMemberCard
import com.torlanix.widget.action.ActionLogin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talvirel.CookieStore
import java.util.UUID

/**
 * Jobs 55 and 56: a member-barcode widget on the home screen. A change of the login cookie makes the app enqueue
 * RefreshElneLorWorker (MemberWidgetUpdater's cookie and member-card listeners); WorkManager runs it and the widget follows the session and shows the member's stored code;
 * a widget placed later is refreshed by its receiver; the logged-out widget's tap opens the login page.
 */
@RunWith(RobolectricTestRunner::class)
class MemberBarcodeWidgetTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val seen = mutableSetOf<UUID>()

    /** Waits for the next run of the app's refresh work and returns the widget's state after it. */
    private fun refreshedState(): ElneLorState {
        val end = System.currentTimeMillis() + 20_000
        var done = false
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            val run = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RefreshElneLorWorkerMemberBarcode-2").get().lastOrNull()
            done = run != null && run.id !in seen && run.state.isFinished
            if (done) { seen += run!!.id; assertEquals(WorkInfo.State.SUCCEEDED, run.state) }
        }
        assertEquals("the refresh work did not finish", true, done)
        return runBlocking { getAppWidgetState(app, ElneLorStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(7)) }
    }

    /** Binds widget [id] to the member-barcode receiver and sends it the launcher's APPWIDGET_UPDATE. */
    private fun placeWidget(id: Int) {
        // A launcher sends the update to the widget's own provider; Robolectric hands it to every receiver of the action.
        shadowOf(app).registeredReceivers.filter { it.broadcastReceiver is InvoiceCarrierWidgetReceiver }.forEach { app.unregisterReceiver(it.broadcastReceiver) }
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, MemberElneLorReceiver::class.java); minWidth = 250; minHeight = 110 }
        shadowOf(AppWidgetManager.getInstance(app)).run { addInstalledProvider(info); addBoundWidget(id, info) }
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    }

    @Test
    fun theWidgetFollowsTheLoginThroughTheRefreshWorkerAndItsTapOpensTheLoginPage() {
        // Android names the main process after the package (Robolectric leaves it empty); WorkManager runs work only there.
        app.applicationInfo.processName = app.packageName
        startManifestProviders()
        // A launcher places widget 7 of the manifest's member-barcode widget: bound, then APPWIDGET_UPDATE to its receiver.
        placeWidget(7)
        shadowOf(Looper.getMainLooper()).idle()

        val cookies = CookieStore.getInstance(app).prefs
        cookies.edit().putString("com.torlanix.cookie.auth", "member-auth").commit()   // logged in
        assertEquals(ElneLorState.NoBarcodeState, refreshedState())                      // no card stored yet
        // The member's card, stored as BrivaNorPreferences.onDataLoaded stores it from the member data: the widget shows its code.
        val card = VipShopMemberCard(12, "M2046", "CODE_128")
        BrivaNorPreferences(app).run { saveBarcode(card); saveBarcodeType(card) }
        assertEquals("M2046", (refreshedState() as ElneLorState.SuccessState).barcode.barcode)
        // Glance's session draws the state into the widget's RemoteViews: the launcher shows the member's code.
        assertTrue("the widget does not draw the member's code",
            runUntil { shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7)?.let { findText(it, "Barcode: M2046") } != null })
        // A widget placed now, after the start with the member logged in: its receiver refreshes it, and it draws the code too.
        placeWidget(8)
        assertTrue("the widget placed after the start does not draw the member's code",
            runUntil { shadowOf(AppWidgetManager.getInstance(app)).getViewFor(8)?.let { findText(it, "Barcode: M2046") } != null })
        cookies.edit().remove("com.torlanix.cookie.auth").commit()                      // logged out
        assertEquals(ElneLorState.NotLoggedInState, refreshedState())

        // ElneLorScreen binds the logged-out widget's click to actionRunCallback<ActionLogin>; Glance runs it on a tap.
        runBlocking { ActionLogin().onAction(app, GlanceAppWidgetManager(app).getGlanceIdBy(7), actionParametersOf()) }
        val login = shadowOf(app).nextStartedActivity
        assertNotNull("the tap opened nothing", login)
        assertEquals("/V2/Login/Index", login.data!!.path)
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.queryIntentActivities(login, 0).single().activityInfo.name)
    }
}
