/*
 * Checks that a launcher intent resolves to the welcome page and that, with the manifest providers
 * started but connectToInternet never called, that page shows its offline view and its reason.
 */
package com.torlanix

import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 1 and 2: the app starts from its launcher (NyApp, then WelcomePageActivity) as the manifest declares them. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherStartsTheAppAndShowsTheOfflinePageWithoutAConnection() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is NyApp)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test if the launcher intent matches no activity or more than one.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        assertEquals(WelcomePageActivity::class.java.name, launcher)
        // The providers start before the activity is built, as on a device they run before any
        // activity.
        startManifestProviders()

        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java, launch).setup().get()
        // Runs the work posted during setup so the offline state is applied before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric's network has no internet capability: the welcome page offers reconnecting.
        printScreen(activity)
        val offline = activity.findViewById<View>(R.id.offline_view)!!
        assertEquals(View.VISIBLE, offline.visibility)
        // With shownOnly, a hidden TextView with this text does not count.
        assertNotNull("it says why", findText(offline, "No internet connection", shownOnly = true))
    }
}
