package com.torlanix

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.navigation3.PageRoutes
import com.google.android.material.tabs.TabLayout
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.module.promotion.ui.basket.view.BasketLayout
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.module.promotion.ui.v3.telremex.PromoteTelreMexFragment
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppAddToBasketEventData
import com.torlanix.web.nywebview.selrarel.SelraRelWebActivity
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * Job 15: the promotion page route (PageRoutes.promotionPageRoute, as the promotion list opens a promotion) opens
 * the promotion page, which shows the shop's promotion with its rules and lists the promotion's sale pages; a sale
 * page's add button puts its SKU in the promotion basket (a restricted sale page asks first), whose rows change or
 * remove it, and which follows the cart once it went there (a failed update offers a retry); the category header picks
 * the category of the sale pages. The old promotion route (PageRoutes.promotionRoute, from
 * pushes and links) opens the old promotion page, whose info button opens the promotion's info screen and whose
 * basket takes a sale page the same way.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class PromotionDetailTest : ShopServerTest() {
    @Test
    fun promotionRouteShowsThePromotionWithItsRulesAndSalePages() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        val route = PageRoutes.promotionPageRoute(3001, false).intent
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        assertEquals(PromoteActivity::class.java.name, target)
        val page = Robolectric.buildActivity(PromoteActivity::class.java, route.setClassName(app, target)).setup().get()

        val detail = page.supportFragmentManager.findFragmentById(R.id.content_frame) as PromoteDetailFragment
        fun salePages() = detail.childFragmentManager.fragments.filterIsInstance<PromoteTelreMexFragment>().firstOrNull { it.view != null }
        fun titles(): List<String> {
            val list = salePages()?.recyclerView ?: return emptyList()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.promote_salepage_title)?.text?.toString() }
        }
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && titles().isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        printScreen(page)

        // rest/promotion-engine-detail.json: promotion 3001 and its rule.
        assertEquals("Buy 2 Get 10% Off", page.findViewById<TextView>(R.id.promotion_engine_title)!!.text.toString())
        assertTrue(page.findViewById<TextView>(R.id.promotion_engine_rules)!!.text.toString().contains("Buy 2 items, get 10% off"))
        // rest/promotion-engine-salepages.json: the promotion's sale pages.
        assertEquals(listOf("Linen Shirt", "Oolong Tea Gift Box"), titles())
    }

    @Test
    fun aPromotionThatCountsDownShowsItsDatesAndListsItsPointPaySalePage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val route = PageRoutes.promotionPageRoute(3005, false).intent
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        val page = Robolectric.buildActivity(PromoteActivity::class.java, route.setClassName(app, target)).setup().get()
        val detail = page.supportFragmentManager.findFragmentById(R.id.content_frame) as PromoteDetailFragment
        fun salePages() = detail.childFragmentManager.fragments.filterIsInstance<PromoteTelreMexFragment>().firstOrNull { it.view != null }

        // rest/promotion-engine-detail-countdown.json: promotion 3005 is not regular, so its header counts down to its end
        // (over a day away: the dates show); rest/promotion-engine-salepages-points.json: its Points Kettle sells for 1,200
        // points plus NT$300.
        runUntil { salePages() != null }
        val row = salePages()?.recyclerView?.let { awaitText(it, "Points Kettle") }
        assertNotNull("the sale page list shows Points Kettle", row)
        printScreen(page)
        assertEquals("Weekend Points Deal", page.findViewById<TextView>(R.id.promotion_engine_title)!!.text.toString())
        assertTrue(page.findViewById<TextView>(R.id.promote_time_between)!!.let { it.isShown && it.text.isNotEmpty() })
        val card = generateSequence(row!!.parent as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.promote_salepage_add_wording) != null }
        assertTrue(texts(card).toString(), "1,200 Points + NT$300" in texts(card))
    }

    @Test
    fun aGroupPromotionsSecondTabListsThatGroupsSalePages() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val route = PageRoutes.promotionPageRoute(3007, false).intent
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        val page = Robolectric.buildActivity(PromoteActivity::class.java, route.setClassName(app, target)).setup().get()
        val detail = page.supportFragmentManager.findFragmentById(R.id.content_frame) as PromoteDetailFragment
        fun groupPage(tagId: String) = detail.childFragmentManager.fragments.filterIsInstance<PromoteTelreMexFragment>().firstOrNull { it.tagId == tagId && it.view != null }

        // rest/promotion-engine-detail-groups.json: promotion 3007 has a tab for each of its groups, "Shirts" (the promotion's
        // sale pages, rest/promotion-engine-salepages.json) and "Tea" (rest/promotion-engine-salepages-tea.json).
        runUntil { groupPage("shirts") != null }
        assertNotNull("the first tab lists Linen Shirt", groupPage("shirts")?.recyclerView?.let { awaitText(it, "Linen Shirt") })
        // The page has loaded all it loads (the basket follows the cart and is calculated) before the user taps "Tea".
        runUntil { ShopServer.served.dropWhile { "GetMatchedCartTelreMex?shopId=1&promotionId=3007" !in it }.any { it.startsWith("POST /webapi/PromotionEngine/Calculate") } }
        runUntil(1_000) { false }
        page.findViewById<TabLayout>(R.id.promotion_engine_tab_layout)!!.getTabAt(1)!!.select()
        runUntil { groupPage("tea") != null }
        assertNotNull("the Tea tab lists Jasmine Tea Tin", groupPage("tea")?.recyclerView?.let { awaitText(it, "Jasmine Tea Tin") })
        printScreen(page)
    }

    @Test
    fun addingASalePageFromThePromotionPagePutsItsSkuInTheBasket() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        val route = PageRoutes.promotionPageRoute(3001, false).intent
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        val page = Robolectric.buildActivity(PromoteActivity::class.java, route.setClassName(app, target)).setup().get()
        val detail = page.supportFragmentManager.findFragmentById(R.id.content_frame) as PromoteDetailFragment
        fun salePages() = detail.childFragmentManager.fragments.filterIsInstance<PromoteTelreMexFragment>().firstOrNull { it.view != null }

        // rest/promotion-engine-salepages.json: sale page 1001, "Linen Shirt"; a user taps its add button.
        runUntil { salePages() != null }
        val row = salePages()?.recyclerView?.let { awaitText(it, "Linen Shirt") }
        assertNotNull("the sale page list shows Linen Shirt", row)
        val card = generateSequence(row!!.parent as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.promote_salepage_add_wording) != null }
        card.findViewById<TextView>(R.id.promote_salepage_add_wording).performClick()

        // The SKU page of that sale page opens for a result, once the page's info (rest/sku-popup-info.json) came.
        runUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val skuPage = shadowOf(page).nextStartedActivityForResult
        assertNotNull("the add button opens the SKU page", skuPage)
        assertEquals(SelraRelWebActivity::class.java.name, skuPage.intent.component?.className)
        assertEquals("1001", skuPage.intent.getStringExtra("salePageId"))

        // The SKU page answers as its AddToBasket event does: the chosen SKU under "data".
        runUntil { ShopServer.served.any { it.startsWith("POST /webapi/PromotionEngine/Calculate") } }
        val calculated = ShopServer.served.count { it.startsWith("POST /webapi/PromotionEngine/Calculate") }
        val chosen = AppAddToBasketEventData(
            salePageId = 1001, skuId = 5001, qty = 1, price = BigDecimal(990),
            saleProductSKU = "White / M", title = "Linen Shirt",
        )
        shadowOf(page).receiveResult(skuPage.intent, Activity.RESULT_OK, Intent().putExtra("data", chosen))

        // rest/selling-qty-list.json: SKU 5001 sells 10, so the one asked for goes in.
        val basket = detail.evmeVioLayout()
        assertTrue("the basket takes the SKU", runUntil { basket.getBasketItemList().isNotEmpty() })
        val line = basket.getBasketItemList().single()
        assertEquals(1001L, line.salePageId)
        assertEquals(5001L, line.saleProductSKUId)
        assertEquals(1, line.qty)
        // The basket went to the promotion engine for its calculation (rest/promotion-engine-calculate.json).
        assertTrue(runUntil { ShopServer.served.count { it.startsWith("POST /webapi/PromotionEngine/Calculate") && " 200 " in "$it " } > calculated })
        // The basket row's "+" takes one more of the same SKU.
        val sku = awaitText(page.findViewById(R.id.basket_item_recycler_view), "White / M")
        assertNotNull("the basket lists it", sku)
        generateSequence(sku!!.parent as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.basket_item_qty_plus) != null }
            .findViewById<View>(R.id.basket_item_qty_plus).performClick()
        assertTrue("the line holds 2", runUntil { basket.getBasketItemList().single().qty == 2 })

        // "-" takes one off; "-" on the last one asks whether to delete it or move it to the favourites.
        val minus = generateSequence(sku.parent as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.basket_item_qty_minus) != null }
            .findViewById<View>(R.id.basket_item_qty_minus)
        minus.performClick()
        assertTrue("the line holds 1", runUntil { basket.getBasketItemList().single().qty == 1 })
        minus.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.basket_delete_item), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("nothing leaves before the answer", 1, basket.getBasketItemList().size)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue("the favourites call went out", runUntil { ShopServer.served.any { it.startsWith("POST /webapi/TraceTelreMex/InsertItem/") && " 200 " in "$it " } })
        assertTrue("the basket is empty", runUntil { basket.getBasketItemList().isEmpty() })
        assertTrue("the sale page loses its in-basket mark", runUntil { detail.mPresenter.salePageStore.getAllItems().none { it.selected } })
    }

    @Test
    fun aRestrictedSalePageAsksFirstAndAFailedBasketUpdateOffersARetry() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val route = PageRoutes.promotionPageRoute(3002, false).intent
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        val page = Robolectric.buildActivity(PromoteActivity::class.java, route.setClassName(app, target)).setup().get()
        val detail = page.supportFragmentManager.findFragmentById(R.id.content_frame) as PromoteDetailFragment
        fun salePages() = detail.childFragmentManager.fragments.filterIsInstance<PromoteTelreMexFragment>().firstOrNull { it.view != null }
        fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog

        // rest/promotion-engine-salepages-restricted.json: promotion 3002's Plum Wine; a user taps its add button.
        runUntil { salePages() != null }
        val row = salePages()?.recyclerView?.let { awaitText(it, "Plum Wine") }
        assertNotNull("the sale page list shows Plum Wine", row)
        generateSequence(row!!.parent as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.promote_salepage_add_wording) != null }
            .findViewById<View>(R.id.promote_salepage_add_wording).performClick()

        // Its info (rest/sku-popup-info-restricted.json) says restricted: the restricted-product question comes first.
        assertTrue("the restricted-product question", runUntil { dialog()?.isShowing == true })
        val question = dialog()!!
        assertEquals(app.getString(R.string.restricted_product_btn_adult_enter), question.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertTrue("no SKU page before the answer", shadowOf(page).peekNextStartedActivityForResult() == null)
        // The adult answer goes on with the waiting sale page: its SKU page opens, and its choice goes into the basket.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("the SKU page opens", runUntil { shadowOf(page).peekNextStartedActivityForResult() != null })
        val skuPage = shadowOf(page).nextStartedActivityForResult
        assertEquals("1003", skuPage.intent.getStringExtra("salePageId"))
        val chosen = AppAddToBasketEventData(salePageId = 1003, skuId = 51003, qty = 1, price = BigDecimal(650), saleProductSKU = "750 ml", title = "Plum Wine")
        shadowOf(page).receiveResult(skuPage.intent, Activity.RESULT_OK, Intent().putExtra("data", chosen))
        val basket = detail.evmeVioLayout()
        assertTrue("the basket takes the SKU", runUntil { basket.getBasketItemList().singleOrNull()?.saleProductSKUId == 51003L })

        // The basket goes to the cart (rest/shopping-cart-add-item.json), then follows the cart, which cannot answer
        // for promotion 3002 (rest/promotion-engine-cart-busy.json): its message comes with a retry.
        page.findViewById<View>(R.id.product_salepage_add_shoppingcart_btn).performClick()
        assertTrue("the basket went to the cart", runUntil { ShopServer.served.any { it.startsWith("POST /webapi/ShoppingCartV4/AddItem") } })
        assertTrue("the failed update offers a retry", runUntil {
            dialog()?.let { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "The cart is busy, please try again" } == true
        })
        val asked = ShopServer.served.count { "GetMatchedCartTelreMex?shopId=1&promotionId=3002" in it }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("the retry asks the cart again", runUntil { ShopServer.served.count { "GetMatchedCartTelreMex?shopId=1&promotionId=3002" in it } > asked })
    }

    @Test
    fun theCategoryHeaderOpensTheCategorySheetAndAChoiceLoadsThatCategorysSalePages() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val route = PageRoutes.promotionPageRoute(3001, false).intent
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        val page = Robolectric.buildActivity(PromoteActivity::class.java, route.setClassName(app, target)).setup().get()
        val detail = page.supportFragmentManager.findFragmentById(R.id.content_frame) as PromoteDetailFragment
        fun salePages() = detail.childFragmentManager.fragments.filterIsInstance<PromoteTelreMexFragment>().firstOrNull { it.view != null }
        runUntil { salePages() != null }
        assertNotNull(salePages()?.recyclerView?.let { awaitText(it, "Linen Shirt") })

        // The header row of the sale pages (the promotion's root category) opens the category sheet.
        val header = salePages()!!.recyclerView.findViewById<View>(R.id.promotion_product_category_count)
        generateSequence(header as View?) { it.parent as? View }.first { it.parent === salePages()!!.recyclerView }.performClick()
        runUntil { page.supportFragmentManager.findFragmentByTag("PromoteCategory") != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("PromoteCategory") as CategoryTreeBottomSheetDialogFragment
        // The sheet's confirm hands the chosen category on: the sale pages of that category are loaded from the start.
        val before = ShopServer.served.size
        sheet.onItemSelected!!.invoke(CategoryTreeItem(7, "Shirts", null, emptyList()))
        assertTrue("the sale pages of category 7 are asked for", runUntil {
            ShopServer.served.drop(before).any { it.startsWith("GET /webapi/PromotionEngine/GetTelreMex/") && "categoryId=7&startIndex=0" in it }
        })
        assertTrue(runUntil { detail.mPresenter.salePageStore.itemsByTag[detail.mPresenter.currentTagId]?.count { it.mPromoteSalePage.SalePageId == 1001L } == 1 })
    }

    @Test
    fun oldPromotionRouteShowsThePromotionItsInfoAndItsBasketTakesASalePage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        val route = PageRoutes.promotionRoute(3001, false).intent
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        assertEquals(com.torlanix.module.promotion.ui.v2.PromoteActivity::class.java.name, target)
        val page = Robolectric.buildActivity(com.torlanix.module.promotion.ui.v2.PromoteActivity::class.java, route.setClassName(app, target)).setup().get()

        // rest/promotion-v2-detail.json and rest/promotion-v2-salepages.json: the promotion's rule and its sale pages.
        val row = awaitText(page.window.decorView, "Linen Shirt")
        assertNotNull("the old page lists Linen Shirt", row)
        assertNotNull(findText(page.window.decorView, "Oolong Tea Gift Box"))
        printScreen(page)

        // The promotion's info button opens its info screen with the promotion's rules.
        findText(page.window.decorView, app.getString(R.string.promote_detail_info))!!.performClick()
        val info = shadowOf(page).nextStartedActivity
        val infoTarget = app.packageManager.queryIntentActivities(info, 0).single().activityInfo.name
        assertEquals(com.torlanix.module.promotion.ui.v2.PromoteInfoActivity::class.java.name, infoTarget)
        val infoPage = Robolectric.buildActivity(com.torlanix.module.promotion.ui.v2.PromoteInfoActivity::class.java, info.setClassName(app, infoTarget)).setup().get()
        assertEquals("Buy 2 Get 10% Off", infoPage.findViewById<TextView>(R.id.promote_info_title).text.toString())
        printScreen(infoPage)

        // A tap on its add button: a sale page without SKU choices (rest/sku-popup-info.json) goes straight into the
        // basket, which the server then calculates (rest/promotion-basket-calculate.json).
        val basket = page.findViewById<BasketLayout>(R.id.basket_layout)
        val calculated = ShopServer.served.count { it.startsWith("POST /webapi/Promotion/Calculate") }
        generateSequence(row!!.parent as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.promote_salepage_add_wording) != null }
            .findViewById<View>(R.id.promote_salepage_add_wording).performClick()
        assertTrue("the basket takes the sale page", runUntil { 1001L in basket.getBasketMap() })
        assertEquals(listOf(51001L), BasketLayout.listBasketItems(basket).map { it.saleProductSKUId })
        assertTrue("the basket is calculated again", runUntil { ShopServer.served.count { it.startsWith("POST /webapi/Promotion/Calculate") && " 200 " in "$it " } > calculated })
        assertNotNull("the basket shows the promotion's condition", awaitText(basket, "Buy 2 items, get 10% off"))
    }

    @Test
    fun aDiscountWithoutDiscountTextOpensItsInfoPageWithoutTheSectionsItLacks() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The info page by the promotion's id (as the promotion list's top-block link opens it); rest/promotion-engine-detail-plain.json:
        // promotion 3008 has no discount description, no terms and no register period.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PageRoutes.navigateNewPromotionDetail(host, 3008, null, false)
        val route = shadowOf(host).nextStartedActivity
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        val page = Robolectric.buildActivity(PromotionDetailInfoActivity::class.java, route.setClassName(app, target)).setup().get()
        assertNotNull(awaitText(page.window.decorView, "Buy 3 Save More"))
        assertNotNull(findText(page.window.decorView, "Buy 2 items, get 10% off", shownOnly = true))
        listOf(R.id.promotion_engine_detail_discount_desc, R.id.promotion_engine_detail_register_activity,
            R.id.promotion_engine_detail_register_time_between, R.id.promotion_engine_detail_terms_header, R.id.promotion_engine_detail_terms_content)
            .forEach { assertFalse(page.resources.getResourceEntryName(it), page.findViewById<View>(it).isShown) }
    }
}
