package com.torlanix

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import apiinit.ApiClientInitializer
import apiinit.RetrofitConfigurator
import app.navigation5.NavigationDestination
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.web.FanPageWebFragment
import com.torlanix.web.WebViewContentActivity
import facebookapi.FacebookServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit

/**
 * Job 18: the side menu's fan page entry (NavigationDestination.FanPageNativeDestination) opens the
 * native fan page, which lists the shop's Facebook posts (status, link and photo posts); a tap on a
 * post's header opens the fan page on the web, and a tap on a shop link in a post's text opens its page.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class FanPageTest : ShopServerTest() {
    @Test
    fun fanPageEntryListsTheShopsPostsAndATapOpensTheFanPageOnTheWeb() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The stand-in server also stands in for Facebook's Graph API (https://graph.facebook.com/v18.0/):
        // the app's Facebook service, built as the app builds it, on the stand-in's host.
        FacebookServiceHolder.instance.service = RetrofitConfigurator.configureRetrofit(
            Retrofit.Builder().baseUrl("https://localhost:8089/v18.0/"), ApiClientInitializer.client
        ).build().create(FacebookApiService::class.java)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigationDestination.FanPageNativeDestination.action().navigate(host)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, next.component!!.className)
        assertEquals(FanPageFragment::class.java.name, next.getStringExtra("targetName"))
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.fanpage_recyclerview)!!
        fun messages() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.fanpage_title)?.text?.toString() }
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && messages().size < 4) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(50)
        }
        // data/rest/fb-posts.json: the fan page's four posts, by the shop: two status posts, a link post (with its name) and a photo post.
        assertEquals(listOf("New autumn teas are in store now!", "Thank you for 10,000 fans.",
            "Alishan oolong is back: https://localhost:8089/SalePage/Index/8101", "Our Banqiao store has a new tea bar."), messages())
        assertEquals("Alishan Oolong 150g", list.getChildAt(2).findViewById<TextView>(R.id.fanpage_txt_name)!!.text.toString())
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById<View>(R.id.fanpage_img)!!.visibility)
        assertEquals("Torlanix Shop", list.getChildAt(0).findViewById<TextView>(R.id.fanpage_author)!!.text.toString())
        assertTrue("the page's title", texts(page.window.decorView).contains("Fan Page"))

        // A tap on a post's header opens the shop's fan page (info.json's FacebookPage module) on the web.
        list.getChildAt(0).findViewById<View>(R.id.fanpage_relativeTop)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(page).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, web.component!!.className)
        assertEquals(FanPageWebFragment::class.java.name, web.getStringExtra("targetName"))
        assertEquals("http://www.facebook.com/torlanixshop", web.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url"))

        // A tap on the shop link in the link post's text opens that sale page (the app's URL router) in the product page.
        val text = list.getChildAt(2).findViewById<TextView>(R.id.fanpage_title)!!
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProductPageActivity::class.java.name, shadowOf(page).nextStartedActivity!!.component!!.className)
    }
}
