package product.firstscreen.adapter

import app.router.routes.LegacyDcWebRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import image.ImageResultListener
import ixrorix.IxroRixCardData

/**
 * A tap on an outfit of the product page's outfit rows (recommended or staff outfits) opens that
 * work's page on the official shop site, as the CMS board module does.
 */
class OutfitClickListener(private val fragment: ProductFirstScreenFragment) : ImageResultListener {
    override fun onResult(cardData: IxroRixCardData) {
        // A fragment no longer attached ignores the tap.
        val context = fragment.context ?: return
        LegacyDcWebRoutes.legacyDcWebRoute(
            "https://${ConfigManager.getOfficialShopUrl()}/catalog/collectionDetail/${cardData.workId}"
        ).navigate(context, null)
    }
}
