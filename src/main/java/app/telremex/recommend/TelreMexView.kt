/*
 * Defines the screen-side contract that the category-page presenter drives. Every method returns
 * Unit and receives data that is already built, such as product cards, promotion lists and
 * formatted price strings, so state flows one way from presenter to screen.
 */
package app.telremex.recommend

import app.order.TelreMexRecommendProductAWrapper as RecommendProductAWrapper
import app.order.TelreMexRecommendProductBWrapper as RecommendProductBWrapper
import app.category.CategoryDisplay
import app.category2.SubCategoryItem
import app.productcard2.ProductCardGridViewOption
import app.productcard3.ProductCardEntity
import app.share.ShareContent
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import shop.promotion.ShopCategoryPromotion

interface TelreMexView {

    fun showLoading()

    fun hideLoading()

    fun showTitle(title: String)

    fun showTotalCount(count: Int, data: ArrayList<SubCategoryItem>)

    fun showErrorMessage(categoryName: String, statusDef: String, listModeDef: String)

    fun showEmptyState(icResource: Int, isShopCategoryPage: Boolean)

    fun showProducts(products: ArrayList<ProductCardEntity>)

    fun showCategoryHeader(position: Int, list: List<CategoryDisplay>)

    /**
     * Receives the A wrapper built by the presenter's createFooterState, both after a successful
     * fetch and with an empty result on failure.
     */
    fun showRecommendProducts(data: RecommendProductAWrapper)

    /**
     * For each B fetch this is called first with isLoading true and an empty result. It is then
     * called with isLoading false and either the result or, on failure, an empty one.
     */
    fun showRecommendWrapper(wrapper: RecommendProductBWrapper)

    fun showPromotion(content: ShareContent)

    fun showPromotions(promotions: List<ShopCategoryPromotion>)

    fun showPriceRange(
        min: String,
        max: String,
        webViewMin: Double?,
        webViewMax: Double?,
        currency: String
    )

    fun showOrderBy(orderBy: SalePageOrder?, isCuratorable: Boolean)

    fun showFilter(optionDataList: ProductCardGridViewOption)

    /**
     * The layout template (banner) is null when the category has none; a null wrapper shows no
     * recommendation area.
     */
    fun showLayoutTemplates(
        templates: LayoutTemplateData?,
        productCards: ArrayList<ProductCardEntity>,
        recommendProductAWrapper: RecommendProductAWrapper?
    )

    fun showSmartTags(tags: List<Android_smartTagDataQuery.Tag>)
}
