/*
 * Immutable holder that bundles one CMS module's product cards with its title, card edge, space
 * info, module key, tracking data and visibility flag.
 */
package app.cms.product

import app.productcard3.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class ProductCardModule @JvmOverloads constructor(
    val productInfo: CmsProductInfo? = null,
    val productCardEdge: CmsProductCardEdge,
    val title: CmsTitle,
    val products: List<ProductCardEntity>,
    val moduleKey: String,
    val spaceInfo: CmsSpaceInfo,
    val tracking: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    val copyRight: String = "",
    val isVisible: Boolean = true,
)
