/*
 * Defines the states an add-to-cart flow emits to its UI. Loading starts and stops, error or
 * message text is shown, success is reported, and the add-to-cart dialog is requested with its
 * sale page, shop mode and optional regular order and spec chart. The flow can also hand over a
 * continue-shopping callback, deliver loaded promotions, or report which sale page or sale page
 * kind was chosen.
 */
package app.productcard2

import app.tracking.action.ShopModule
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import sale.page.info.PromotionInfo

sealed class AddToCartUiState {
    class ShowError(val message: String) : AddToCartUiState()
    class ShowMessage(val message: String) : AddToCartUiState()
    data object StartLoading : AddToCartUiState()
    data object StopLoading : AddToCartUiState()
    data object AddToShoppingCartSuccess : AddToCartUiState()
    class ShowAddToCartDialog(
        val salePageWrapper: SalePageWrapper,
        val addShoppingCartMode: ShopModule,
        val regularOrder: SalePageRegularOrder?,
        val memberCollectionIds: List<String>,
        val specChartData: SpecChartData?,
    ) : AddToCartUiState()

    class ContinueShopping(
        val continueCallBack: () -> Unit,
    ) : AddToCartUiState()

    class PromotionListLoaded(
        val promotionList: List<PromotionInfo>,
    ) : AddToCartUiState()

    class SalePageKindSelected(
        val salePageId: Int,
        val salePageCode: String,
        val salePageKindDef: SalePageKindDef
    ) : AddToCartUiState()

    /**
     * Here salePageId is a String, while SalePageKindSelected carries it as an Int.
     */
    class SalePageSelected(
        val salePageId: String,
        val salePageCode: String,
    ) : AddToCartUiState()
}
