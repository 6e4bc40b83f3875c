package com.torlanix

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import apiinit.ApiClientInitializer
import apiinit.RetrofitConfigurator
import app.navigation5.NavigationDestination
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.web.FanPageWebFragment
import com.torlanix.web.WebViewContentActivity
import facebookapi.FacebookServiceHolder
import org.junit.Assert.assertEquals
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
 * native fan page, which lists the shop's Facebook posts; a tap on a post's header opens the fan
 * page on the web.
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
        while (System.currentTimeMillis() < end && messages().isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(50)
        }
        // data/rest/fb-posts.json: the fan page's two posts, by the shop.
        assertEquals(listOf("New autumn teas are in store now!", "Thank you for 10,000 fans."), messages())
        assertEquals("Torlanix Shop", list.getChildAt(0).findViewById<TextView>(R.id.fanpage_author)!!.text.toString())

        // A tap on a post's header opens the shop's fan page (info.json's FacebookPage module) on the web.
        list.getChildAt(0).findViewById<View>(R.id.fanpage_relativeTop)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(page).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, web.component!!.className)
        assertEquals(FanPageWebFragment::class.java.name, web.getStringExtra("targetName"))
        assertEquals("http://www.facebook.com/torlanixshop", web.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url"))
    }
}
