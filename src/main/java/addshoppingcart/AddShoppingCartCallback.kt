/*
 * Connects a sale page load to the presenter: a loaded page goes to handleSalePageStatus, and an
 * empty load shows the sale page error message through the presenter's view.
 */
package addshoppingcart

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import core.R
import sale.page.info.SalePageListingAdditionalInfo

class AddShoppingCartCallback(
    private val presenter: AddShoppingCartPresenter,
    private val isMemberPurchase: Boolean,
) : SalePageParams.SalePageLoadCallback {

    override fun onSalePageReady(
        wrapper: SalePageWrapper?,
        regularOrder: SalePageRegularOrder?,
        memberCollectionIds: List<String>,
        promotionInfo: SalePageListingAdditionalInfo,
    ) {
        // isMemberPurchase is fixed when the callback is built, not taken from the load; the
        // presenter uses it to decide whether the dialog receives the member ids.
        presenter.handleSalePageStatus(wrapper, regularOrder, memberCollectionIds, promotionInfo, isMemberPurchase)
    }

    override fun onEmpty() {
        presenter.mView.showMessage(R.string.salepage_error_message)
    }
}
