/*
 * RecyclerView adapter that shows a list of SalePageShort items, each in a promotion card view
 * whose add-to-cart button is tracked as a free-gift page action. The view and its subviews are
 * built in onCreateViewHolder. onBindViewHolder pushes the item at a position into that view and
 * attaches a listener that carries the holder and position.
 */
package app.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.category.salepage.LegacyViewHolder;
import app.salepage3.ElevationHelper;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.tracking.action.FreeGiftPageAddToCartAction;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.ui.AddShoppingCartButton;
import com.torlanix.ui.RenvoTorView2;

import java.util.ArrayList;

/**
 * The raw RecyclerView.Adapter type is used, so onBindViewHolder has to cast each holder to
 * SalePageViewHolder.
 */
public final class SalePageAdapter extends RecyclerView.Adapter {
    /**
     * Callers fill this list directly. The adapter does not notify itself, so a caller that
     * changes the list must also call a notify method.
     */
    public final ArrayList<SalePageShort> salePages = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.salePages.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds for all view types.
        final SalePageViewHolder viewHolder = (SalePageViewHolder) holder;
        final SalePageShort salePageShort = this.salePages.get(position);
        // The holder keeps the item it currently shows, so later callbacks can read it without
        // going back to the list.
        viewHolder.salePage = salePageShort;
        viewHolder.salePageView.setData(salePageShort);
        // A new listener is made on each bind, so a recycled view never keeps the position from
        // its earlier item.
        viewHolder.salePageView.setAddShoppingCartListener(new AddToCartListener(viewHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RenvoTorView2 view = new RenvoTorView2(parent.getContext());
        // Inflating with attachToRoot true adds the layout inside the RenvoTorView2. The subview
        // lookups below search this inflated root.
        view.contentView = LayoutInflater.from(view.getContext()).inflate(LayoutIds.promotion_item_layout, view, true);
        // white background
        view.setBackgroundColor(-1);
        ElevationHelper.applyLowElevation(view);
        // The subviews are found by ID and stored on the view fields, which setData is then
        // expected to fill.
        view.bottomView = view.contentView.findViewById(IdResources.must_buy_item_line);
        view.imagePagerView = (ProductImagePagerView) view.contentView.findViewById(IdResources.promotion_item_pic);
        view.titleTextView = (TextView) view.contentView.findViewById(IdResources.promotion_item_title);
        view.priceTextView = (TextView) view.contentView.findViewById(IdResources.promotion_item_price);
        final TextView suggestPriceView = (TextView) view.contentView.findViewById(IdResources.promotion_item_suggest_price);
        view.suggestPriceTextView = suggestPriceView;
        // strike through the suggested price
        suggestPriceView.setPaintFlags(suggestPriceView.getPaintFlags() | 0x10);
        view.addShoppingCartButton = (AddShoppingCartButton) view.contentView.findViewById(IdResources.promotion_item_add_shopping_cart);
        // Both the holder and its salePageView field refer to the same view, so bind code can
        // reach the typed view without a cast.
        final SalePageViewHolder viewHolder = new SalePageViewHolder(view);
        viewHolder.salePageView = view;
        // This is set once at creation, so every card in this adapter reports add-to-cart as a
        // free-gift page action.
        viewHolder.salePageView.setAddShoppingCartBtnMode(new FreeGiftPageAddToCartAction());
        // The divider line is made visible once here and never changed on bind.
        view.bottomView.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    public static final class SalePageViewHolder extends LegacyViewHolder {
        public SalePageShort salePage;
        public RenvoTorView2 salePageView;

        public SalePageViewHolder(final View view) {
            super(view);
        }
    }
}
