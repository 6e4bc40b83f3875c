package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.productbrand.category.BrandTelreMexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Job 11: a brand tag of the product page opens the brand's sale-page list, which shows the brand's products from the shop server. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class BrandTest : ShopServerTest() {
    @Test
    fun brandTagOpensTheBrandsSalePageList() {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())

        // The product page's brand tags (ProductBrandTagViewHolder) open a brand's sale-page list through this route.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.brandSalePageRoute(BrandSalePageArg("TestBrand", null, null)).navigateWithCallback(host, null)
        val open = awaitStartedActivity(host)
        assertEquals(BrandTelreMexActivity::class.java.name, open!!.component!!.className)

        val screen = Robolectric.buildActivity(BrandTelreMexActivity::class.java, open).setup().get()
        // The page (Compose, with the app's product card views) lists the brand's products (data/graphql/Android_getBrandTelreMex.json).
        assertNotNull("the brand page shows the server's first product", awaitText(screen.window.decorView, "Brand Running Shoe"))
        assertNotNull("the brand page shows the server's second product", awaitText(screen.window.decorView, "Brand Trail Jacket"))
    }
}
