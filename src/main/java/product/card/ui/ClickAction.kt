package product.card.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import addshoppingcart.AddShoppingCartDialogs
import app.image.ToastHelper
import app.product.sku.CartAction
import app.productcard2.AddToCartUiState
import app.router.routes.ProductPageRoutes
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.product.sku.ProductSKUDialogFragment

/**
 * Shows what a product card's add-to-cart or favourite request asks for: messages as toasts, the
 * SKU sheet when an option has to be chosen, the restricted-product and restricted-promotion
 * dialogs, and the product page when the card cannot be bought from the list. Loading and
 * success states change nothing on the card itself.
 */
class ClickAction(private val context: Context) : Observer<AddToCartUiState> {

    override fun onChanged(value: AddToCartUiState) {
        when (value) {
            is AddToCartUiState.ShowError -> ToastHelper.show(context, value.message)
            is AddToCartUiState.ShowMessage -> ToastHelper.show(context, value.message)
            is AddToCartUiState.ShowAddToCartDialog -> {
                // The sheet needs a fragment manager, so a context that is not an activity shows
                // nothing.
                val activity = context as? FragmentActivity ?: return
                ProductSKUDialogFragment.newInstance(
                    value.salePageWrapper,
                    value.regularOrder,
                    value.addShoppingCartMode,
                    CartAction.AddToCart,
                    null,
                    value.specChartData,
                    value.memberCollectionIds,
                ).show(activity.supportFragmentManager, ProductSKUDialogFragment::class.java.simpleName)
            }
            // The confirm button of the restricted-product dialog continues the interrupted
            // request.
            is AddToCartUiState.ContinueShopping ->
                RestrictedProductDialogHelper.showRestrictedDialog(context, DialogActionListener(value, 0))
            is AddToCartUiState.PromotionListLoaded ->
                AddShoppingCartDialogs.showRestrictedPromotionAlert(context, value.promotionList)
            is AddToCartUiState.SalePageKindSelected ->
                ProductPageRoutes.productPageRouteFull(
                    id = value.salePageId,
                    code = value.salePageCode,
                    kindDef = value.salePageKindDef.name,
                ).navigate(context)
            is AddToCartUiState.SalePageSelected ->
                ProductPageRoutes.productPageRouteFull(
                    id = value.salePageId.toIntOrNull() ?: 0,
                    code = value.salePageCode,
                    kindDef = null,
                ).navigate(context)
            AddToCartUiState.StartLoading,
            AddToCartUiState.StopLoading,
            AddToCartUiState.AddToShoppingCartSuccess -> Unit
        }
    }
}
