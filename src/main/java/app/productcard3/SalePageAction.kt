/*
 * Defines a closed set of outcomes for a sale page action (dialogs to show, a login request,
 * product warnings, success or failure), so a `when` over them can be exhaustive.
 */
package app.productcard3

import com.torlanix.data.model.salepagev2info.SalePageKindDef
import sale.page.info.PromotionInfo

sealed class SalePageAction {
    data object ShowRestrictedDialog : SalePageAction()

    data class ShowMemberNotQualifiedDialog(
        val promotionList: List<PromotionInfo>
    ) : SalePageAction()

    /**
     * Holds the sale page id, an optional code and its kind, as the data needed to go to that
     * page.
     */
    data class RequestLoginToGoProductPage(
        val salePageId: Int,
        val salePageCode: String?,
        val salePageKindDef: SalePageKindDef
    ) : SalePageAction()

    data object WarnProductNotStart : SalePageAction()

    data object WarnProductSoldOut : SalePageAction()

    data object WarnProductIsShareToBuy : SalePageAction()

    data object WarnProductUnavailable : SalePageAction()

    data object Success : SalePageAction()

    /**
     * The only outcome that carries a free-text message.
     */
    data class Failed(val message: String) : SalePageAction()
}
