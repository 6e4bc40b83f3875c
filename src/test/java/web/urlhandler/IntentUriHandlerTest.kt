/*
 * A Robolectric test of IntentUriHandler with an intent: URI whose scheme extra is https and which
 * names both a component and a selector component: the started intent carries the https URL as its
 * data, has neither the component nor the selector, has exactly the NEW_TASK and CLEAR_TOP flags,
 * and the calling activity is left finishing.
 */
package web.urlhandler

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The manifest's application, NyApp, is not in the build yet (excluded-files.txt).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentUriHandlerTest {

    @Test
    fun webIntentUriOpensWithoutTheComponentItNames() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        IntentUriHandler().handleUrl(
            activity, null, null,
            "intent://shop.example/page#Intent;scheme=https;component=evil.app/.Steal;SEL;component=evil.app/.Sel;end"
        )

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://shop.example/page", started.dataString)
        assertNull(started.component)
        assertNull(started.selector)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
        assertTrue(activity.isFinishing)
    }
}
