/*
 * On click, opens the product page for the bound sale page from the holder listener's host
 * activity. The listener is read at click time, so it must be non-null then.
 */
package shoppingcart.viewholder;

import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;

import app.router.routes.ProductPageRoutes;

public final class SalePageClickListener implements View.OnClickListener {
    public final ReachQtyViewHolder holder;
    public final SalePageShort salePage;

    public SalePageClickListener(ReachQtyViewHolder holder, SalePageShort salePage) {
        this.holder = holder;
        this.salePage = salePage;
    }

    @Override
    public void onClick(View v) {
        ProductPageRoutes.forSalePage(salePage.SalePageId, true).open(holder.listener.getHostActivity(), null);
    }
}
