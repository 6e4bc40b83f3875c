package com.torlanix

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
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
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyNaviInfoClassifier().toRoute(NotifyMessage().apply { TargetType = targetType; CustomField1 = hashCode })!!.navigate(host)
        val open = awaitStartedActivity(host)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isInstance(screen.supportFragmentManager.findFragmentById(R.id.content_frame)))
        return screen
    }

    private fun assertShowsTheServersModule(screen: ContentFragmentHolderActivity) {
        assertNotNull("the module's title", awaitText(screen.window.decorView, "Summer Sale Picks"))
        assertNotNull("the module's products", awaitText(screen.window.decorView, "Straw Sun Hat"))
        assertNotNull(awaitText(screen.window.decorView, "Linen Beach Shirt"))
    }

    @Test
    fun customPagePushOpensThePageWithItsCmsModules() {
        assertShowsTheServersModule(openFromPush("Custom", "SummerSale", CustomPageFragment::class.java))
        assertTrue(ShopServer.served.any { "GetCmsPageOnlyCenter" in it && "type=custom, key=SummerSale" in it })
    }

    @Test
    fun hiddenSalePagePushOpensThePageWithItsCmsModules() {
        assertShowsTheServersModule(openFromPush("HiddenPageDetail", "VipOnly", HiddenSalePageFragment::class.java))
        assertTrue(ShopServer.served.any { "GetCmsPageOnlyCenter" in it && "type=hidden, key=VipOnly" in it })
    }
}
