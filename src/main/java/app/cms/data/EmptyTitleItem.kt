/*
 * Describes a type-22 product card entry labelled by its module key. It carries the card's module,
 * order, position, spacing, title, tracking, width and card edge. The nested factory builds
 * placeholder entries that carry no product.
 */
package app.cms.data

import app.productcard3.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class EmptyTitleItem(
    override val data: ProductCardEntity?,
    val moduleKey: String?,
    val order: Int,
    val position: Int,
    val spaceInfo: CmsSpaceInfo,
    val title: CmsTitle,
    val trackingInfo: RecommendProductTrackingInfo?,
    val isFullWidth: Boolean,
    val cardEdge: CmsProductCardEdge
) : DataItem<ProductCardEntity?> {
    override val type = 22
    override val label: String? = moduleKey

    object Factory {

        /**
         * Builds a placeholder with null data and tracking, order -1, a title from an empty
         * builder and a card edge of 1.0. Only the position, module key, spacing and width come
         * from the caller.
         */
        fun createPlaceholder(position: Int, moduleKey: String, cmsSpaceInfo: CmsSpaceInfo, isFullWidth: Boolean): EmptyTitleItem {

            return EmptyTitleItem(
                data = null,
                moduleKey = moduleKey,
                order = -1,
                position = position,
                spaceInfo = cmsSpaceInfo,
                title = CmsTitle.Builder().build(),
                trackingInfo = null,
                isFullWidth = isFullWidth,
                cardEdge = CmsProductCardEdge(1.0)
            )
        }
    }
}
