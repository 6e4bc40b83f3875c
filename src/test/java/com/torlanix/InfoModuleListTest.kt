package com.torlanix

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.navi.NyNaviInfoClassifier
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailActivity
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendActivity
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity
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

/**
 * Job 17: a link to the shop's article list (resolved by the app's URL router) opens the info
 * module list, which lists the shop's articles from the server; a tap on one opens its detail page. A link that
 * names no list opens the recommended articles.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class InfoModuleListTest : ShopServerTest() {
    @Test
    fun articleListLinkShowsTheShopsArticlesAndATapOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyNaviInfoClassifier().resolveUrlRoute("https://localhost:8089/infomodulelist/articlelist")!!.navigate(host)
        val route = shadowOf(host).nextStartedActivity
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        assertEquals(InfoModuleListActivity::class.java.name, target)
        val page = Robolectric.buildActivity(InfoModuleListActivity::class.java, route.setClassName(app, target)).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.info_module_recyclerview)!!
        fun titles() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.recommandation_title)?.text?.toString() }
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && titles().isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(50)
        }
        // data/rest/article-list.json: the shop's two articles.
        assertEquals(listOf("How to Brew Oolong", "Tea Pairing Guide"), titles())
        assertEquals(R.drawable.icon_common_article, shadowOf(list.getChildAt(0).findViewById<ImageView>(R.id.recommandation_type_img)!!.drawable).createdFromResId)

        // A tap on the second article opens its detail page (the info-module detail route, with its id).
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(32, detail.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", 0))
        assertEquals("article", detail.getStringExtra("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type"))
        assertEquals(InfoModuleDetailActivity::class.java.name, app.packageManager.queryIntentActivities(detail, 0).single().activityInfo.name)
        val article = Robolectric.buildActivity(InfoModuleDetailActivity::class.java, detail.setClassName(app, InfoModuleDetailActivity::class.java.name)).setup().get()
        assertNotNull(findText(article.window.decorView, "Tea Pairing Guide"))
        // The article's detail (data/rest/article-detail.json, GetArticleDetail): its subtitle and date.
        assertNotNull(awaitText(article.window.decorView, "Teas for every meal"))
        assertNotNull(findText(article.window.decorView, "Updated: 2026/12/05"))

        // A link to the info module that names no list opens the recommended articles (data/graphql/InfoModuleRecommend.json).
        NyNaviInfoClassifier().resolveUrlRoute("https://localhost:8089/infomodulelist/")!!.navigate(host)
        val picks = shadowOf(host).nextStartedActivity
        assertEquals(InfoModuleRecommendActivity::class.java.name, app.packageManager.queryIntentActivities(picks, 0).single().activityInfo.name)
        val recommended = Robolectric.buildActivity(InfoModuleRecommendActivity::class.java, picks.setClassName(app, InfoModuleRecommendActivity::class.java.name)).setup().get()
        assertNotNull(awaitText(recommended.window.decorView, "Brewing Oolong at Home"))
        assertNotNull(findText(recommended.window.decorView, "Recommended", shownOnly = true))
    }

    /** Job 17: a link to the shop's album list asks for the list from its first item and lists the albums, a date only where one is set; a tap opens an album with its photos. */
    @Test
    fun albumListLinkShowsTheShopsAlbumsFromTheFirstAndATapOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyNaviInfoClassifier().resolveUrlRoute("https://localhost:8089/infomodulelist/albumlist")!!.navigate(host)
        val route = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(InfoModuleListActivity::class.java, route.setClassName(app, InfoModuleListActivity::class.java.name)).setup().get()

        // data/rest/album-list.json (GetAlbumList from startIndex 0): three albums, the second with no date yet.
        val list = page.findViewById<RecyclerView>(R.id.info_module_recyclerview)!!
        assertNotNull(awaitText(page.window.decorView, "Tea Bar", shownOnly = true))
        assertTrue(shopserver.ShopServer.served.any { "GetAlbumList?" in it && "startIndex=0&" in it })
        fun date(row: Int) = list.getChildAt(row).findViewById<TextView>(R.id.recommandation_date)!!
        assertEquals("2026/10/01", date(0).text.toString())
        assertEquals("Store Opening", list.getChildAt(1).findViewById<TextView>(R.id.recommandation_title)!!.text.toString())
        assertEquals(View.GONE, date(1).visibility)

        // A tap on the first album opens its detail page: data/rest/album-detail.json, its three photos and a linked sale page.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals("album", detail.getStringExtra("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type"))
        val album = Robolectric.buildActivity(InfoModuleDetailActivity::class.java, detail.setClassName(app, InfoModuleDetailActivity::class.java.name)).setup().get()
        assertNotNull(awaitText(album.window.decorView, "Alishan Oolong Tin"))
        assertNotNull(findText(album.window.decorView, "Photos from Alishan"))
        assertEquals("1/3", album.findViewById<TextView>(R.id.infomodule_detail_album_indicator)!!.text.toString())
    }

    /** Job 17: a link to a shop video (resolved by the app's URL router) opens its detail page with the server's video. */
    @Test
    fun videoDetailLinkShowsTheShopsVideo() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyNaviInfoClassifier().resolveUrlRoute("https://localhost:8089/videodetail/1/41")!!.navigate(host)
        val detail = shadowOf(host).nextStartedActivity
        assertEquals("video", detail.getStringExtra("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type"))
        val page = Robolectric.buildActivity(InfoModuleDetailActivity::class.java, detail.setClassName(app, InfoModuleDetailActivity::class.java.name)).setup().get()

        // data/rest/video-detail.json (GetVideoDetail): the video's title and subtitle, with its YouTube thumbnail shown.
        assertNotNull(awaitText(page.window.decorView, "Three steps to a good cup"))
        assertNotNull(findText(page.window.decorView, "Brewing Oolong at Home"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.infomodule_detail_youtube_thumbnail)!!.visibility)
        // None of the sale-page list's texts.
        assertNull(findText(page.window.decorView, page.getString(R.string.layout_text_recommend_b_title), shownOnly = true))
    }

    /** Job 17: a detail page recreated by a configuration change (its fragment kept) lists its content again and hides its progress bar. */
    @Test
    fun recreatedDetailPageShowsItsContentAgain() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyNaviInfoClassifier().resolveUrlRoute("https://localhost:8089/videodetail/1/41")!!.navigate(host)
        val detail = shadowOf(host).nextStartedActivity.setClassName(app, InfoModuleDetailActivity::class.java.name)
        val controller = Robolectric.buildActivity(InfoModuleDetailActivity::class.java, detail).setup()
        assertNotNull(awaitText(controller.get().window.decorView, "Three steps to a good cup"))

        val page = controller.recreate().get()
        assertNotNull(awaitText(page.window.decorView, "Three steps to a good cup"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.infomodule_detail_progressbar)!!.visibility)
    }
}
