/*
 * Base for promotion-list rows: it forwards the IPromotionListWrapper members to the wrapped
 * promotionList and keeps that list public. Subclasses supply the view type, spacing and
 * getPromotionType.
 */
package promotion.shoppingcart

import com.torlanix.data.model.shoppingcart.v4.IPromotionListWrapper
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import shoppingcart.salepage.SalePageSpec

// IPromotionListWrapper by promotionList => IPromotionListWrapper 行為委派給 promotionList 實作
abstract class PromotionListWrapperBase(val promotionList: PromotionList) : SalePageSpec, IPromotionListWrapper by promotionList {
    abstract fun getPromotionType(): PromotionTypeDef
}
