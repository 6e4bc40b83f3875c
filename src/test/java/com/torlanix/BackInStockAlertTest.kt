package com.torlanix

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.backinstockalert.dialog.BackInStockHelper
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
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer
import java.util.concurrent.TimeUnit
import app.router.routes.ProductPageRoutes
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.ProductSKUDialogFragment

/**
 * Job 20: a logged-in member taps "notify me" on a sold-out SKU (the SKU sheet's SkuEventHandler calls
 * BackInStockHelper.requestBackInStock); with no e-mail in the server's notify settings the alert dialog asks
 * for one, and its button subscribes the SKU on the server.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class BackInStockAlertTest : ShopServerTest() {
    private fun await(timeoutMillis: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun soldOutSkuAsksForAnEmailAndSubscribes() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the app keeps the login's AUTH cookie here.
        logInMember(app)

        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BackInStockHelper(page).apply { productName = "Linen Shirt" }.requestBackInStock("1001", "5001", null)
        var dialog: BackInStockAlertDialogFragment? = null
        assertTrue("the alert dialog asks for an e-mail", await {
            dialog = page.supportFragmentManager.findFragmentByTag("BackInStock") as? BackInStockAlertDialogFragment
            dialog?.view != null
        })
        assertTrue(ShopServer.served.any { "android_notifySettings" in it && "-> 200" in it })

        val root = dialog!!.requireView()
        root.findViewById<EditText>(R.id.back_in_stock_alert_dialog_email)!!.setText("member@example.com")
        root.findViewById<Button>(R.id.back_in_stock_alert_dialog_button)!!.performClick()
        assertTrue("the SKU is subscribed on the server", await { ShopServer.served.any { "android_subscribeBackInStock" in it && "-> 200" in it } })
        assertTrue(await { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(app.getString(R.string.subscribe_back_in_stock_alert), ShadowToast.getTextOfLatestToast())
        // The SKU's ids go out with the subscription (see the report: the app passes them under mixed-up names)
        val subscribe = ShopServer.served.first { "android_subscribeBackInStock" in it }
        assertTrue(subscribe, "1001" in subscribe && "5001" in subscribe)
        // The e-mail is saved in the member's notify settings.
        val server = ShopServer.start()
        var sent: String? = null
        while (sent == null) {
            val request = server.takeRequest(5, TimeUnit.SECONDS) ?: break
            request.body.readUtf8().takeIf { "android_switchNotifySettings" in it }?.let { sent = it }
        }
        assertTrue("the e-mail is sent: $sent", sent?.contains("member@example.com") == true)
    }

    /** On the SKU sheet of a multi-SKU page (1002), the sold-out colour's button asks for the back-in-stock alert of that SKU. */
    @Test
    fun soldOutSkuOfTheSkuSheetOpensTheAlert() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        ProductPageRoutes.productPageRoute(1002).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertNotNull(awaitText(page.window.decorView, "Oxford Shirt"))
        page.findViewById<Button>(R.id.product_salepage_add_shoppingcart_btn)!!.performClick()
        var sheet: ProductSKUDialogFragment? = null
        assertTrue(await { sheet = page.supportFragmentManager.findFragmentByTag("TagSKU") as? ProductSKUDialogFragment; sheet?.view != null })
        val root = sheet!!.requireView()
        // rest/selling-qty-list.json: Red (SKU 8103) is sold out.
        assertNotNull(awaitText(root, "Red"))
        findText(root, "Red")!!.performClick()
        val button = root.findViewById<Button>(R.id.layout_product_sku_confirm_btn)!!
        assertTrue("the button offers the alert", await { button.text.toString() == app.getString(R.string.btn_back_in_stock_alert) })
        button.performClick()
        assertTrue("the alert dialog opens", await {
            (page.supportFragmentManager.findFragmentByTag("BackInStock") as? BackInStockAlertDialogFragment)?.view != null })
    }

    /** On a sold-out page without SKU options (1007), the bottom button asks for the page's back-in-stock alert. */
    @Test
    fun soldOutPageButtonOpensTheAlert() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        ProductPageRoutes.productPageRoute(1007).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val button = awaitText(page.window.decorView, app.getString(R.string.btn_back_in_stock_alert), shownOnly = true)
        assertNotNull("the sold-out page offers the alert", button)
        button!!.performClick()
        assertTrue("the alert dialog opens", await {
            (page.supportFragmentManager.findFragmentByTag("BackInStock") as? BackInStockAlertDialogFragment)?.view != null })
    }
}
