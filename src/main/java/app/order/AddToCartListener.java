/*
 * Immutable pair of a sale-page view holder and the adapter position it was bound at, used as a
 * sale-page view's add-to-cart listener.
 */
package app.order;

public final class AddToCartListener {

    public final SalePageAdapter.SalePageViewHolder holder;

    public final int position;

    public AddToCartListener(SalePageAdapter.SalePageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

}
