/*
 * The tests open CMS pages the way a push message does. openFromPush routes a NotifyMessage
 * through NyNaviInfoClassifier from a bare host activity, builds the ContentFragmentHolderActivity
 * that the route starts, and checks which fragment sits in its content frame. Every test then
 * waits for texts from the shop server's CMS data and checks what is shown, what is absent, and
 * which requests were recorded in ShopServer.served. After a tap, the main looper is idled before
 * the next started activity's intent is read.
 */
package com.torlanix

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.navi.NyNaviInfoClassifier
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.data.model.NotifyMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer

/**
 * Job 8: a push message to a CMS custom page or a hidden sale page opens the page (in the routed fragment host), which
 * shows its CMS modules from the shop server (data/graphql/GetCmsPageOnlyCenter.json: a product module).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class CustomPageTest : ShopServerTest() {

    /** Opens the page a push message of [targetType] with page hash [hashCode] leads to (NyNaviInfoClassifier.toRoute). */
    private fun openFromPush(targetType: String, hashCode: String, page: Class<out Fragment>): ContentFragmentHolderActivity {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())
        // A plain AppCompatActivity is only the context the route starts from; the test follows
        // the activity it starts.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // TargetType selects the kind of page and CustomField1 carries the page key; toRoute's
        // result is forced with !!, so a target type it cannot route fails the test here.
        NyNaviInfoClassifier().toRoute(NotifyMessage().apply { TargetType = targetType; CustomField1 = hashCode })!!.navigate(host)
        // A null result fails at the !! on the next line, before the component name is compared.
        val open = awaitStartedActivity(host)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        // Idling lets the holder commit its fragment before content_frame is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        // Taking the page class as an argument lets one helper serve both kinds:
        // CustomPageFragment for "Custom" and HiddenSalePageFragment for "HiddenPageDetail".
        assertTrue(page.isInstance(screen.supportFragmentManager.findFragmentById(R.id.content_frame)))
        return screen
    }

    private fun assertShowsTheServersModule(screen: ContentFragmentHolderActivity) {
        // awaitText polls rather than reading once, because the CMS data reaches the page
        // asynchronously.
        assertNotNull("the module's title", awaitText(screen.window.decorView, "Summer Sale Picks"))
        assertNotNull("the module's products", awaitText(screen.window.decorView, "Straw Sun Hat"))
        assertNotNull(awaitText(screen.window.decorView, "Linen Beach Shirt"))
    }

    @Test
    fun customPagePushOpensThePageWithItsCmsModules() {
        assertShowsTheServersModule(openFromPush("Custom", "SummerSale", CustomPageFragment::class.java))
        // The page type and key are matched as they appear in the served log entry, so a push
        // target of "Custom" shows up there as type=custom.
        assertTrue(ShopServer.served.any { "GetCmsPageOnlyCenter" in it && "type=custom, key=SummerSale" in it })
    }

    @Test
    fun hiddenSalePagePushOpensThePageWithItsCmsModules() {
        assertShowsTheServersModule(openFromPush("HiddenPageDetail", "VipOnly", HiddenSalePageFragment::class.java))
        // Here "HiddenPageDetail" shows up as type=hidden, with the key passed through unchanged.
        assertTrue(ShopServer.served.any { "GetCmsPageOnlyCenter" in it && "type=hidden, key=VipOnly" in it })
    }

    @Test
    fun customPageShowsSalePagesThatCarryNoStatus() {
        // data/graphql/GetCmsPageOnlyCenter/key=NewArrivals.json: a ProductB module whose sale pages have no statusDef.
        val screen = openFromPush("Custom", "NewArrivals", CustomPageFragment::class.java)
        // Finding the title and both products shows that a sale page without statusDef is still
        // rendered in its module.
        assertNotNull("the module's title", awaitText(screen.window.decorView, "Just In"))
        assertNotNull(awaitText(screen.window.decorView, "Cedar Serving Tray"))
        assertNotNull(awaitText(screen.window.decorView, "Maple Coaster"))
    }

    @Test
    fun customPageQuickEntryShowsItsEntriesAndATapOpensOne() {
        // data/graphql/GetCmsPageOnlyCenter/key=Shortcuts.json: a QuickEntryA module of three entries on a #FFF3E0 background.
        val screen = openFromPush("Custom", "Shortcuts", CustomPageFragment::class.java)
        // shownOnly limits the search to shown views, so a text that exists only in a hidden view
        // does not count.
        val entry = awaitText(screen.window.decorView, "Gift Sets", shownOnly = true)
        assertNotNull("the module's entries", entry)
        assertNotNull(findText(screen.window.decorView, "Teaware", shownOnly = true))
        // The staff board footer must not be shown for this page, which holds a quick entry
        // module.
        assertNull(findText(screen.window.decorView, screen.getString(R.string.layout_text_cms_staff_board_footer), shownOnly = true))
        val pager = screen.findViewById<View>(R.id.cmsQuickEntryViewPager)!!
        // 0xFFFFF3E0 is the module's #FFF3E0 with full alpha. The colour is read from the pager's
        // parent as a ColorDrawable, not from the pager itself.
        assertEquals(0xFFFFF3E0.toInt(), ((pager.parent as View).background as android.graphics.drawable.ColorDrawable).color)

        // A tap on an entry opens its link: sale page 9002.
        var tapped: View = entry!!
        // The entry's text view need not carry the listener itself, so the loop climbs to the
        // nearest ancestor that has one.
        while (!tapped.hasOnClickListeners()) tapped = tapped.parent as View
        tapped.performClick()
        // Idling runs the click's navigation before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // getIntExtra falls back to 0, so an intent without salePageId fails the comparison
        // instead of throwing.
        assertEquals(9002, shadowOf(screen).nextStartedActivity.getIntExtra("salePageId", 0))
    }

    @Test
    fun customPagePromotionModuleShowsTheRunningPromotion() {
        // data/graphql/GetCmsPageOnlyCenter/key=Deals.json: an ActivityB module, one running promotion and one ended.
        val screen = openFromPush("Custom", "Deals", CustomPageFragment::class.java)
        val promotion = awaitText(screen.window.decorView, "Buy 2 Teas, 10% Off", shownOnly = true)
        assertNotNull("the running promotion", promotion)
        // A positive height shows that the row was laid out, not just added to the hierarchy.
        assertTrue("laid out with its height", promotion!!.height > 0)
        // This lookup omits shownOnly, so the ended promotion must be absent from the views
        // altogether, not merely hidden.
        assertNull(findText(screen.window.decorView, "Summer Clearance"))
        // No day unit may be shown, so this module's row shows no countdown.
        assertNull(findText(screen.window.decorView, screen.getString(R.string.time_unit_day), shownOnly = true))
    }

    @Test
    fun customPageCountdownShowsItsFourTimeUnits() {
        // data/graphql/GetCmsPageOnlyCenter/key=Countdown.json: an ActivityA module counting down to 2099-12-31.
        val screen = openFromPush("Custom", "Countdown", CustomPageFragment::class.java)
        assertNotNull(awaitText(screen.window.decorView, "Sale Ends In", shownOnly = true))
        // Each unit is looked up on its own, and its text is the failure message, so a failure
        // names the missing unit.
        for (unit in listOf(R.string.time_unit_day, R.string.time_unit_hour, R.string.time_unit_minute, R.string.time_unit_second))
            assertNotNull(screen.getString(unit), findText(screen.window.decorView, screen.getString(unit), shownOnly = true))
        // The blog text content string must not be shown on this page, which holds a countdown
        // module.
        assertNull(findText(screen.window.decorView, screen.getString(R.string.layout_text_tv_cms_blog_text_content), shownOnly = true))
    }

    @Test
    fun customPageShowsBothKindsOfBannerWithTheShopsImages() {
        // data/graphql/GetCmsPageOnlyCenter/key=TeaBanners.json: a BannerA module (one image) and a BannerC module (four, its 2x2 grid).
        val screen = openFromPush("Custom", "TeaBanners", CustomPageFragment::class.java)
        assertNotNull(awaitText(screen.window.decorView, "Tea Origins", shownOnly = true))
        assertNotNull(findText(screen.window.decorView, "Harvest Festival", shownOnly = true))
        // The recursion counts a CmsImageView only if it is shown and does not search inside it;
        // any other ViewGroup is searched through its children.
        fun shownImages(view: View): Int = if (view is com.torlanix.cms.views.CmsImageView) (if (view.isShown) 1 else 0)
            else if (view is ViewGroup) (0 until view.childCount).sumOf { shownImages(view.getChildAt(it)) } else 0
        // 1 image from BannerA plus 4 from BannerC's grid gives 5.
        assertEquals("BannerA's image and BannerC's four", 5, shownImages(screen.window.decorView))
    }

    @Test
    fun customPageBuyAgainShowsTheMembersLatestPurchases() {
        // data/graphql/GetCmsPageOnlyCenter/key=BuyAgain.json: a BuyAgainProductA module; rest/latest-purchased-list.json: the member's two.
        logInMember(RuntimeEnvironment.getApplication())
        // The finally block logs the member out even when an assertion fails, because this class
        // has no @After that does it.
        try {
            val screen = openFromPush("Custom", "BuyAgain", CustomPageFragment::class.java)
            assertNotNull(awaitText(screen.window.decorView, "Jasmine Green Tea 100g", shownOnly = true))
            assertNotNull(findText(screen.window.decorView, "Bamboo Tea Scoop", shownOnly = true))
            assertNull(findText(screen.window.decorView, screen.getString(R.string.layout_text_cms_search_module_text), shownOnly = true))
            assertNull("on-sale purchases show no sold-out cover", findText(screen.window.decorView, screen.getString(R.string.layout_text_product_card_sold_out_text), shownOnly = true))
            // This checks that the latest purchases were requested for shop 1 with Take=15.
            assertTrue(ShopServer.served.any { "GetLatestPurchasedList?ShopId=1&Take=15" in it })
        } finally {
            logOutMember()
        }
    }

    @Test
    fun hiddenPageBlogShowsReadMoreOnlyWhereAnArticleLinksAndModulesShowTheirDefaults() {
        // data/graphql/GetCmsPageOnlyCenter/key=TeaJournal.json, no title: a BlogA module (one of two articles links to sale page 9003),
        // a SearchA module with no placeholder and a BlogB module with no content.
        val screen = openFromPush("HiddenPageDetail", "TeaJournal", HiddenSalePageFragment::class.java)
        // The article title appearing means the BlogA module has loaded; the checks below read
        // from the same screen.
        assertNotNull(awaitText(screen.window.decorView, "A Quiet Afternoon", shownOnly = true, height = 4000))
        assertNotNull(findText(screen.window.decorView, "Back to top", shownOnly = true))
        // texts is used instead of findText, so the default title only has to be present
        // somewhere, not on a shown view.
        assertTrue("the page has no title: the default", texts(screen.window.decorView).contains("Special Offers"))
        assertNotNull(findText(screen.window.decorView, "Search products", shownOnly = true))
        assertTrue(texts(screen.window.decorView).any { "Coming Soon" in it })
        val readMore = findText(screen.window.decorView, "Read more", shownOnly = true)!!
        // Of the two articles only one links, so exactly one "Read more" text must exist in the
        // whole tree.
        assertEquals("the article without a link has no link row", 1, texts(screen.window.decorView).count { it == "Read more" })

        // A tap on the link row opens the article's link: sale page 9003.
        (readMore.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9003, shadowOf(screen).nextStartedActivity.getIntExtra("salePageId", 0))

        // A page the shop has not set up (key=SpringPreview.json: NO_THEME_CONFIG) says so, and its button leaves the page.
        val gone = openFromPush("HiddenPageDetail", "SpringPreview", HiddenSalePageFragment::class.java)
        // runUntil polls until the dialog is showing, since it appears only after the page's load
        // answers NO_THEME_CONFIG.
        assertTrue(runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog's texts come back in tree order: the message first, then its single button.
        assertEquals(listOf("This page is not available.", "Back"), texts(dialog.window!!.decorView))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the button's handler before the finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The Back button finishes the holder activity that hosted the unavailable page.
        assertTrue(gone.isFinishing)
    }
}
