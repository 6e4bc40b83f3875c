/*
 * Describes a product card as a type-13 grid entry, labelled by module key. Its fields match
 * RecommendProductListItem, and only the type value differs, so anything that picks a layout by
 * type can tell the two apart.
 */
package app.cms.data

import app.productcard3.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class RecommendProductGridItem(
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

    override val type: Int = 13
    override val label: String? = moduleKey
}
