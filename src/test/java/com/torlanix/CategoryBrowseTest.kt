package com.torlanix

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.category.BreadcrumbLevelSpan
import app.category.BreadcrumbSalePageSpan
import app.category.salepage.SalePageCategoryAdapter
import app.category.salepage.WrapperItem
import app.image.ShopKind
import app.order.TelreMexRecommendProductAWrapper
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment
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
import recommendation.RecommendationResult
import router.RouteNavigationAction
import shopserver.ShopServer

/**
 * Jobs 10 and 5: a category of the side menu opens the routed fragment host (ContentFragmentHolderActivity) with the
 * category's sale-page list (TelreMexFragment), which shows the category's products from the shop server; its
 * category path opens the category tree sheet.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class CategoryBrowseTest : ShopServerTest() {
    @Test
    fun sideMenuCategoryOpensItsSalePageListWithTheServersProducts() {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())

        // The side menu (NavigationPageFragment.navigateByName) opens category 101 ("Test Category Shoes") as a
        // content redirect to the sale-page list's route key, with the list's arguments.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val args = TelreMexFragmentArgs(101, ShopKind.Shop, null, null, ConfigManager.getShopId(), false, null).toBundle()
        RouteNavigationAction(ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.TelreMexFragment", args)).navigate(host)
        val open = awaitStartedActivity(host)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)

        // The routed fragment host resolves the route key to the sale-page list.
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.content_frame) is TelreMexFragment)

        // The list shows the category's products (data/graphql/android_getSalePageInit.json).
        assertNotNull("the list shows the server's first product", awaitText(screen.window.decorView, "Canvas Sneaker"))
        assertNotNull("the list shows the server's second product", awaitText(screen.window.decorView, "Leather Loafer"))

        // A tap on the category in the path above the list opens the category tree sheet.
        val path = screen.findViewById<View>(R.id.salepage_nav_bar_view)!!.findViewById<TextView>(R.id.category_nav_bar_root_view)!!
        assertTrue("the path shows the category (data/graphql/android_getSalePageCategoryListWithCMS.json)", runUntil { path.text is Spanned })
        (path.text as Spanned).getSpans(0, path.text.length, BreadcrumbLevelSpan::class.java).single().onClick(path)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("TelreMexCategory") as CategoryBottomSheetDialogFragment
        assertTrue("the sheet shows its tree", runUntil { sheet.view != null && composeTexts(sheet.requireView()).isNotEmpty() })
    }

    @Test
    fun subCategoryChipOpensItsSalePageList() {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())
        // Category 102 shows its sub-category tags (graphql/android_getSalePageCategoryListWithCMS/categoryId=102.json).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val args = TelreMexFragmentArgs(102, ShopKind.Shop, null, null, ConfigManager.getShopId(), false, null).toBundle()
        RouteNavigationAction(ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.TelreMexFragment", args)).navigate(host)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, awaitStartedActivity(host)).setup().get()

        // The tags show as chips above the list; a tap on one opens that category's sale-page list.
        assertNotNull(awaitText(screen.window.decorView, "Backpacks"))
        awaitText(screen.window.decorView, "Totes")!!.performClick()
        val next = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, awaitStartedActivity(screen)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1022, (next.supportFragmentManager.findFragmentById(R.id.content_frame) as TelreMexFragment).categoryId)
    }

    @Test
    fun pathsParentCategoryOpensItsSalePageListByItsRoute() {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())
        // Sub-category 1022 ("Totes"), opened as its chip opens it; its path is "Test Category Bags / Totes"
        // (graphql/android_getSalePageCategoryListWithCMS/categoryId=1022.json).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val args = TelreMexFragmentArgs(1022, ShopKind.Shop, null, null, ConfigManager.getShopId(), false, null).toBundle()
        RouteNavigationAction(ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.TelreMexFragment", args)).navigate(host)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, awaitStartedActivity(host)).setup().get()
        val path = screen.findViewById<View>(R.id.salepage_nav_bar_view)!!.findViewById<TextView>(R.id.category_nav_bar_root_view)!!
        assertTrue(runUntil { path.text is Spanned && path.text.contains("Test Category Bags") })

        // A tap on the parent category opens its list by the route's path alone (BreadcrumbSalePageSpan), in the
        // route's parent, the content holder, with the category's arguments.
        (path.text as Spanned).getSpans(0, path.text.length, BreadcrumbSalePageSpan::class.java).single().onClick(path)
        val open = awaitStartedActivity(screen)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)
        val parent = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(102, (parent.supportFragmentManager.findFragmentById(R.id.content_frame) as TelreMexFragment).categoryId)
        // Category 102's sale pages (graphql/android_getSalePageInit/categoryId=102.json).
        assertNotNull(awaitText(parent.window.decorView, "Rolltop Backpack"))
    }
    /** Job 10: a category of more than one page adds its next page, once, when the list is scrolled to its end. */
    @Test
    fun scrollingToTheEndAddsTheNextPageOnce() {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val args = TelreMexFragmentArgs(105, ShopKind.Shop, null, null, ConfigManager.getShopId(), false, null).toBundle()
        RouteNavigationAction(ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.TelreMexFragment", args)).navigate(host)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, awaitStartedActivity(host)).setup().get()
        val root = screen.window.decorView
        // graphql/android_getSalePageInit/categoryId=105.json: 40 of the category's 42 sale pages (a short screen, so the list scrolls).
        assertNotNull(awaitText(root, "Black Crew Socks 01", height = 700))
        val list = (screen.supportFragmentManager.findFragmentById(R.id.content_frame) as TelreMexFragment).getRecyclerView()

        // Scrolled to its end, again and again: the next page (android_getSalePagePaging/categoryId=105.json) is asked
        // from the 40th sale page once, and its 2 sale pages are added after the first 40.
        repeat(3) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.scrollBy(0, 2000)
            awaitText(root, "Silk Liner Socks", height = 700, timeoutMillis = 2_000)
        }
        assertNotNull(awaitText(root, "Silk Liner Socks", height = 700))
        assertEquals(1, ShopServer.served.count { "android_getSalePagePaging" in it })
        assertTrue(ShopServer.served.single { "android_getSalePagePaging" in it }.contains("startIndex=40,"))
        // The query's first variable carries the shop id (as the first page's does), under that name.
        assertTrue(ShopServer.served.single { "android_getSalePagePaging" in it }.contains("shopId=${ConfigManager.getShopId()},"))
        assertEquals(42, list.adapter!!.itemCount)
    }

    /** The list's recommend row, hidden while its products came back empty, shows again when its holder is reused for a loading row. */
    @Test
    fun emptyRecommendRowsHolderShowsAgainForALoadingRow() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = SalePageCategoryAdapter(host, host)
        val rule = TelreMexRecommendProductAWrapper.EmbeddedRule(0, -1)
        adapter.items.add(WrapperItem(TelreMexRecommendProductAWrapper(false, RecommendationResult(), rule)))
        val holder = adapter.onCreateViewHolder(FrameLayout(host), SalePageCategoryAdapter.ListDisplayMode.RECOMMEND_A.id)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.itemView.visibility)
        adapter.items[0] = WrapperItem(TelreMexRecommendProductAWrapper(true, RecommendationResult(), rule))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.visibility)
    }
}
