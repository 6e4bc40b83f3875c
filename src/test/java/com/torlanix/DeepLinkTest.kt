package com.torlanix

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.modules.ModuleHolder
import com.torlanix.cms.CustomPageFragment
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import shopserver.ShopServer

/** Job 3: a VIEW link of the app's schemes reaches DeepLinkActivity, which hands it to the welcome page. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : ShopServerTest() {

    private fun open(link: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val target = app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name
        assertEquals(DeepLinkActivity::class.java.name, target)
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, view).create().get()
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomePageActivity::class.java.name, next.component!!.className)
        assertEquals(link, next.getStringExtra("com.torlanix.welcomepageactivity.url"))
        return next
    }

    @Test
    fun linePayReturnIsAThirdPartyPayPushLink() {
        val next = open("torlanix://LinePayConfirm?transactionId=12")
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.pushscheme", false))
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.thirdpartypay", false))
        assertFalse(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.ref", true))
    }

    @Test
    fun referralLinkIsNeitherPushNorPay() {
        val next = open("torlanixref://shop?ref=abc")
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.ref", false))
        assertFalse(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.pushscheme", true))
        assertFalse(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.thirdpartypay", true))
    }

    /**
     * An https link of the shop's host under /apps/ opens the welcome page (its https filter), which hands it to the main screen as an apps link; that opens the page it names,
     * which shows its modules (graphql/GetCmsPageOnlyCenter/key=Weekend.json), asked for once. The page's plain link (no /apps)
     * is not the welcome page's: it reads only apps and dynamic links.
     */
    @Test
    fun shopAppsLinkOpensTheWelcomePageWhichHandsItToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val plain = Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost:8089/v2/official/page/Weekend")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertTrue(app.packageManager.queryIntentActivities(plain.setPackage(app.packageName), 0).isEmpty())
        val mainIntent = openShopLink("https://localhost:8089/apps/v2/official/page/Weekend")
        assertTrue(mainIntent.getBooleanExtra("com.torlanix.welcomepageactivity.from.appslink", false))
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val next = awaitStartedActivity(main)!!
        assertEquals(CustomPageFragment::class.java.name, next.getStringExtra("targetName"))
        assertEquals("Weekend", next.getBundleExtra("targetArguments")!!.getString("CustomPageHashCode"))
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().get()
        assertNotNull("the page's module", awaitText(page.window.decorView, "Weekend Market Finds"))
        assertNotNull(findText(page.window.decorView, "Rattan Picnic Basket"))
        assertEquals(1, ShopServer.served.count { "GetCmsPageOnlyCenter" in it && "key=Weekend" in it })
    }

    /**
     * A dynamic link of the build's domain (dynamic_link_domain) opens the welcome page, which resolves it to the product link in
     * its `link` parameter and hands that to the main screen; that opens the product page (graphql/Android_salePage/salePageId=4731.json).
     */
    @Test
    fun dynamicLinkCarryingAProductLinkOpensThatProductPage() {
        val mainIntent = openShopLink("https://localhost/?link=" + Uri.encode("https://localhost:8089/SalePage/Index/4731"))
        assertTrue(mainIntent.getBooleanExtra("com.torlanix.welcomepageactivity.from.fdl", false))
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val next = awaitStartedActivity(main)!!
        assertEquals(ProductPageActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, next).setup().get()
        assertNotNull("the product page shows sale page 4731", awaitText(page.window.decorView, "Osmanthus Oolong Tin"))
    }

    @Test
    fun shopLinkToACustomPageUnderAPathPrefixOpensThatPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ModuleHolder.registry!!.resolveUrlRoute("https://localhost:8089/v2/official/page/Deals")!!.navigate(host)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(CustomPageFragment::class.java.name, next.getStringExtra("targetName"))
        assertEquals("Deals", next.getBundleExtra("targetArguments")!!.getString("CustomPageHashCode"))
    }

    /** A shop link whose query holds a plain percent sign (a search for a discount text) names no in-app page, so its caller opens it as a web page. */
    @Test
    fun shopLinkWithAPercentSignInItsQueryNamesNoInAppPage() {
        assertNull(ModuleHolder.registry!!.resolveUrlRoute("https://localhost:8089/search?q=50%off"))
    }
}
