/*
 * Internal holder pairing a CMS title and space info with product metadata.
 */
package app.cms.product

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

internal class ProductSection(
        val title: CmsTitle,
        val products: List<ProductMeta>,
        moduleKey: String,
        val cmsSpaceInfo: CmsSpaceInfo,
    )
