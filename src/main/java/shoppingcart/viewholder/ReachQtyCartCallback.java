/*
 * Relays add-to-cart outcomes from the button to the holder's listener. Results and completion are
 * forwarded, and cancellation is ignored. A null listener would make both forwarding calls throw
 * NullPointerException.
 */
package shoppingcart.viewholder;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.ui.AddShoppingCartButton;

public final class ReachQtyCartCallback extends AddShoppingCartButton.AddShoppingCartListener {
    public final ReachQtyViewHolder holder;

    public ReachQtyCartCallback(ReachQtyViewHolder holder, SalePageShort salePage) {
        this.holder = holder;
    }

    @Override
    public void onResult(ReturnCode retCode) {
        // The return code is not passed on; the listener only learns that a result arrived.
        holder.listener.onAddToCartResult();
    }

    @Override
    public void onCancelled() { }

    @Override
    public void onCompleted() {
        holder.listener.onAddToCartCompleted();
    }
}
