/*
 * Describes a product card as a type-6 list entry, labelled by module key, whose data may be null.
 * Its fields match RecommendProductGridItem, and only the type value sets the two apart.
 */
package app.cms.data

import app.productcard3.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class RecommendProductListItem(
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

    override val type = 6
    override val label: String? = moduleKey
}
