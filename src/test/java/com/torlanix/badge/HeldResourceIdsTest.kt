/*
 * Robolectric tests, run under a plain Application, that a DotTextView built from code inflates
 * its layout so that its looked-up text view shows the text it is given and its badge image starts
 * hidden, and that getSoldOutText reads one string for RESTOCK, a different one for NO_RESTOCK and
 * the RESTOCK string again for a null status.
 */
package com.torlanix.badge

import android.app.Application
import android.view.View
import app.salepage3.getSoldOutText
import com.torlanix.base.config.SoldOutActionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Resources: layouts inflate by the ids that the code holds, with the views it looks up; strings read by held ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeldResourceIdsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun badgeViewInflatesItsLayoutWithTheLookedUpViews() {
        // Null attributes build the view as code does, with no XML attributes, so only the layout
        // it inflates itself sets up the child views.
        val badge = DotTextView(context, null)
        badge.setText("3")
        assertEquals("3", badge.textView.text.toString())
        assertEquals(View.GONE, badge.badgeImageView.visibility)
    }

    @Test
    fun soldOutTextReadsTheStringOfEachStockStatus() {
        val restock = getSoldOutText(context, SoldOutActionType.RESTOCK)
        // The printed texts only show up in the test output; no assertion depends on them.
        println("sold-out texts: $restock / ${getSoldOutText(context, SoldOutActionType.NO_RESTOCK)}")
        assertNotEquals(restock, getSoldOutText(context, SoldOutActionType.NO_RESTOCK))
        // A null status has to fall back to the restock text, not to the no-restock one.
        assertEquals(restock, getSoldOutText(context, null))
    }
}
