package app.jsbridge

import android.app.Application
import app.location.FavoriteStore
import app.webview.triggerapp.FavoriteReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import webviewmodel.WebViewModel

// Job 58: a shop web page calls window.android.triggerApp; the bridge of the page's WebViewModel hands
// the call to the receiver registered for that method and event (as quasatra.WebViewSetup registers
// FavoriteReceiver), and the wish-list item is stored.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TpdJsBridgeTest {

    private fun pageWithFavoriteReceiver(): Pair<WebViewModel, FavoriteStore> {
        val store = FavoriteStore(RuntimeEnvironment.getApplication())
        val model = WebViewModel()
        model.registerReceiver(FavoriteReceiver(store))
        return model to store
    }

    @Test
    fun addToWishListFromThePageStoresTheItem() {
        val (model, store) = pageWithFavoriteReceiver()

        model.controller.triggerApp("""{"eventType":"AddToWishList","data":{"itemId":"123"},"requestCode":"r1"}""")

        assertEquals(123, store.prefs.getInt("123", 0))
        assertEquals(1, store.prefs.all.size)
    }

    @Test
    fun callsThatMatchNoReceiverOrCarryNoNumericIdStoreNothing() {
        val (model, store) = pageWithFavoriteReceiver()

        // the right event under another bridge method, another event, a payload that is not JSON,
        // and an id that is not a number
        model.controller.sendTracking("""{"eventType":"AddToWishList","data":{"itemId":"5"}}""")
        model.controller.triggerApp("""{"eventType":"AddToCart","data":{"itemId":"6"}}""")
        model.controller.triggerApp("")
        model.controller.triggerApp("""{"eventType":"AddToWishList","data":{"itemId":"abc"}}""")

        assertTrue(store.prefs.all.isEmpty())
    }
}
