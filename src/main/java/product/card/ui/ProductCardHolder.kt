/*
 * Binds one product card view to a ProductCardViewModel for a given position. bind gets the view
 * model from the store owner and asks it to update that position. If the view is a
 * ProductItemView, bind then observes the card data and events through an ObserverRegistry and
 * wires favorite, add-to-cart and item clicks to view-model calls launched in viewModelScope. A
 * SalePageGroupViewProvider view also has its group-item clicks load group items. release invokes
 * every entry in the registry's removers, undoing what the observe calls in bind registered.
 */
package product.card.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.productcard.mapping.ProductCardViewBinder
import productcard2.InMemoryProductCardStore
import com.torlanix.product.RestrictedProductDialogHelper
import kotlinx.coroutines.launch
import listeners.SalePageGroupViewProvider
import livedata.map.ObserverRegistry
import productcard4.AddFavoriteProductContinuation
import productcard4.AddToCartContinuation
import productcard4.getProductGroupItem
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import productcard4.removeFavoriteProduct

class ProductCardHolder(
    val context: Context,
    val view: View,
) : ProductCardViewBinder {

    /**
     * Shared between bind, which registers observations here, and release, which runs their
     * removers.
     */
    private val cleanups = ObserverRegistry()

    override fun release() {
        cleanups.removers.forEach {
            it.invoke()
        }
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int) {
        // A new factory and store are created on every bind. ViewModelProvider still returns the
        // existing ProductCardViewModel for the same owner, so the factory only matters the first
        // time.
        val factory = ProductCardViewModelFactory(context, InMemoryProductCardStore())
        val viewModel = ViewModelProvider(viewModelStoreOwner, factory)[ProductCardViewModel::class.java]
        // The position doubles as the product id in every call below, including both continuations
        // and the group lookup.
        viewModel.updateProductCard(position)

        (view as? ProductItemView)?.apply {
            // Each new card state emitted for this position redraws the view through setup.
            cleanups.observe(
                viewModel.productCards, lifecycleOwner, position,
            ) {
                setup(it)
            }
            cleanups.observe(viewModel.eventsOutput, lifecycleOwner, position,
                ClickAction(context)
            )
            // setOnClickListener replaces any earlier listener, so a rebind leaves only the
            // closure over the latest position and view model.
            favoriteButton.setOnClickListener {
                // The external favorite callback runs only when one is set, and it receives the
                // info handed back through emitItemResult.
                onFavoriteButtonClickListener?.let { callback ->
                    viewModel.emitItemResult(position) { _, info ->
                        callback.invoke(info)
                    }
                }
                // The button state flips at once, before the launched coroutine removes or adds
                // the favorite.
                if (favoriteButton.checked) {
                    favoriteButton.checked = false
                    viewModel.viewModelScope.launch {
                        viewModel.removeFavoriteProduct(position)
                    }
                } else {
                    favoriteButton.checked = true
                    viewModel.viewModelScope.launch {
                        AddFavoriteProductContinuation(true, viewModel, productId = position, errorProductId = position).invokeSuspend()
                    }
                }
            }
            addShoppingCartButton.setOnClickListener {
                // Unlike the favorite click, both the external cart callback and the add-to-cart
                // call run inside emitItemResult's callback.
                viewModel.emitItemResult(position) { _, info ->
                    onShoppingCartButtonClickListener?.invoke(info)
                    viewModel.viewModelScope.launch {
                        AddToCartContinuation(true, viewModel, productId = position, errorProductId = position, failureProductId = position).invokeSuspend()
                    }
                }
            }
            // itemViewClickListener is read once at bind time. If it is null then, the item view
            // gets no click listener until the next bind.
            itemViewClickListener?.let { clickListener ->
                view.setOnClickListener {
                    // Restricted products show a dialog first. Its button leads to the same
                    // onItemClick call as the unrestricted path, and the dialog and which
                    // arguments are ignored.
                    if (viewModel.isRestrictedForProduct(position)) {
                        RestrictedProductDialogHelper.showRestrictedDialog(
                            context,
                            DialogInterface.OnClickListener { dialog, which ->
                                viewModel.emitItemResult(position) { index, info ->
                                    clickListener.onItemClick(index, info)
                                }
                            },
                        )
                    } else {
                        viewModel.emitItemResult(position) { index, info ->
                            clickListener.onItemClick(index, info)
                        }
                    }
                }
            }
        }
        (view as? SalePageGroupViewProvider)?.salePageGroupView?.setOnGroupItemClickListener { groupItemSalePageID ->
            viewModel.viewModelScope.launch {
                // The clicked group item's sale page ID goes in as shopCategoryId, while the
                // position is passed as salePageId.
                viewModel.getProductGroupItem(salePageId = position, shopCategoryId = groupItemSalePageID)
            }
        }
    }
}
