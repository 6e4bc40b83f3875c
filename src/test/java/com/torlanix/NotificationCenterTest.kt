package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.message.MessageType
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.utils.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Job 53: the notification center shows its three tabs and the shop server's messages, the shop's in the first tab and the personal ones in the second; a tap on a message opens its target. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest : ShopServerTest() {
    @Test
    fun notificationCenterShowsTheServersMessagesByTabAndATapOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The side menu's notification entry (NavigationPageFragment.navigateByName) and the NavToAnnounce action open it so.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppNavigator.navigateToNotifyTab(MessageType.NormalMessage).navigate(host)
        val open = shadowOf(host).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)
        assertEquals(NotifyTabFragment::class.java.name, open.getStringExtra("targetName"))

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // data/rest/notify-frontend-list.json: an AllAct message (shop tab) and an order message (personal tab).
        val message = awaitText(root, "Summer Sale starts today: 20% off sneakers")
        assertNotNull("the shop tab lists the server's shop message", message)
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as NotifyTabFragment
        assertEquals(3, fragment.tabs.tabCount)
        for ((i, title) in listOf(R.string.notify_notify_message, R.string.notify_notify_member_only, R.string.notify_notify_store_announcement).withIndex()) {
            assertEquals(app.getString(title), (fragment.tabs.getTabView(i) as com.torlanix.badge.DotTextView).textView.text.toString())
        }
        assertNotNull(findText(root, "Summer Sale", shownOnly = true))

        // The personal tab lists the order message.
        fragment.pager.currentItem = 1
        assertNotNull("the personal tab lists the server's order message", awaitText(root, "Your order TG2612010001 has shipped"))

        // A tap on the shop message opens its target: the sale page (TargetType SalePage, TargetId 2001).
        fragment.pager.currentItem = 0
        var row: View = awaitText(root, "Summer Sale starts today: 20% off sneakers")!!
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        val next = awaitStartedActivity(screen, 5_000)
        assertNotNull("a tap on the message opens a screen", next)
        assertEquals(com.torlanix.product.ProductPageActivity::class.java.name, next!!.component!!.className)
        assertEquals(2001, next.getIntExtra("salePageId", 0))
    }
    /** Job 53: a shop message whose target is an event (TargetType ActivityDetail) opens the event's page on a tap. */
    @Test
    fun eventMessageOpensTheEventPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppNavigator.navigateToNotifyTab(MessageType.NormalMessage).navigate(host)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // data/rest/notify-frontend-list.json: the ShopAct message targets event 3101.
        var row: View = awaitText(screen.window.decorView, "Members Week: double points on every order")!!
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        val next = awaitStartedActivity(screen, 5_000)
        assertNotNull("a tap on the message opens a screen", next)
        assertEquals(com.torlanix.activity.ActivityDetailActivity::class.java.name, next!!.component!!.className)
        assertEquals(3101, next.getIntExtra("activityId", 0))
    }
}
