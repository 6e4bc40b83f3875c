package app.cms

import app.cms.module.CmsModuleItem

import buyagain.response.BuyAgainProductAAttributesResponse as BuyAgainAttributesResponse

import com.torlanix.data.model.cms.CmsModuleEnum

import app.location.AccountGate

/**
 * Replaces BuyAgain modules with the latest purchased products.
 */
class BuyAgainModuleReplacer(private val repo: CmsRepoV2) : CmsModuleReplacer {

    /**
     * Replaces a BuyAgain module with actual product data.
     *
     * @param module The module item to potentially replace
     * @return The replaced module with products, or null if no replacement needed
     */
    override suspend fun replaceModule(module: CmsModuleItem<*, *>): CmsModuleItem<*, *>? {
        // Without a login session the module is left unreplaced.
        if (!AccountGate.hasLoginSession()) return null

        val attrs = module.attributes as? BuyAgainAttributesResponse ?: return null
        val productListInfo = attrs.productListInfo
        // Missing product list info falls back to showing 15 items.
        val listDisplayCount = productListInfo?.listDisplayCount ?: 15
        // Queries at least 15 items: a display count of 8 still fetches 15, while 20 fetches 20.
        val queryLimit = if (listDisplayCount >= 15) listDisplayCount else 15

        val mappedProducts = repo.queryLatestPurchasedProducts(queryLimit)
        // No purchases means the original module stays in place.
        if (mappedProducts.isEmpty()) return null

        // The key is dropped and only the display count is copied into the new product list info.
        return CmsModuleItem(
            type = CmsModuleEnum.BuyAgainProductA,
            moduleKey = null,
            attributes = BuyAgainAttributesResponse(
                isFirstView = attrs.isFirstView,
                title = attrs.title,
                spaceInfo = attrs.spaceInfo,
                productListInfo = BuyAgainAttributesResponse.ProductListInfo(
                    listDisplayCount = listDisplayCount
                )
            ),
            data = mappedProducts.take(listDisplayCount)
        )
    }
}
