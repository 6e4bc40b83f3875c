/*
 * Binds a sale page to a cart row. The row shows the images, the title, the price and a
 * struck-through suggested price, and an add-to-cart button styled by the sold-out flag. The
 * listener fixed at construction serves two helpers: ReachQtyCartCallback for cart outcomes and
 * SalePageClickListener for opening the product page. Each bind replaces the button's tag,
 * tracking mode and callback, and both click listeners. A recycled row therefore always acts for
 * the sale page it shows.
 */
package shoppingcart.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.ui.AddShoppingCartButton;

import stripe.IdResources;
import app.cms.viewholder.ViewDimens;
import app.location.PriceViewHolder;
import app.resource.ids.ColorRes;
import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorManager;
import app.tracking.action.PromotePageAddToCartTrack;

import java.util.Arrays;
import java.util.List;

public final class ReachQtyViewHolder extends ItemViewHolder<SalePageShort> {
    /**
     * The host activity is used for navigation. The two callbacks report add-to-cart results and
     * completion.
     */
    public interface Listener {
        FragmentActivity getHostActivity();
        void onAddToCartResult();
        void onAddToCartCompleted();
    }

    public final ProductImagePagerView imagePager;
    public final ProductInfoSoldOutView soldOutView;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView suggestPriceView;
    public final AddShoppingCartButton addToCartButton;
    /**
     * The listener is not null-checked here. The cart callback and click listener dereference it
     * when they fire.
     */
    public final Listener listener;

    public ReachQtyViewHolder(View itemView, Listener listener) {
        super(itemView);

        this.listener = listener;

        imagePager = (ProductImagePagerView) itemView.findViewById(IdResources.shoppingcart_item_pic_layout);
        // The sold-out view belongs to the image pager rather than the row layout, so it can only
        // be fetched after imagePager is found.
        soldOutView = imagePager.getSoldOutView();
        titleView = (TextView) itemView.findViewById(IdResources.shoppingcart_reachqty_item_title);
        priceView = (TextView) itemView.findViewById(IdResources.shoppingcart_reachqty_item_price);
        suggestPriceView = (TextView) itemView.findViewById(IdResources.shoppingcart_reachqty_item_suggest_price);
        addToCartButton = (AddShoppingCartButton) itemView.findViewById(IdResources.shoppingcart_reachqty_add_shoppingcart);
        // The strike-through flag is OR-ed into the existing paint flags, so the others are kept.
        // It is set once, since the view persists across recycling.
        suggestPriceView.setPaintFlags(suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bind(SalePageShort salePage) {
        // Arrays.asList wraps PicList without copying. A null PicList throws NullPointerException
        // here.
        List<String> images = Arrays.asList(salePage.PicList);
        imagePager.setImageUrls(images);
        imagePager.setSalePageId(String.valueOf(salePage.SalePageId));
        titleView.setText(salePage.Title);

        // A fresh PriceViewHolder wraps the two views on each bind. Price formatting is delegated
        // to bindPrices.
        PriceViewHolder.bindPrices(
                new PriceViewHolder(priceView, suggestPriceView),
                salePage.Price,
                salePage.SuggestPrice);

        addToCartButton.setFocusable(false);
        // The tag carries the bound sale page on the button.
        addToCartButton.setTag(salePage);
        addToCartButton.setSalePageId(salePage.SalePageId);
        addToCartButton.setMode(new PromotePageAddToCartTrack());
        addToCartButton.setonAddShoppingCartListener(new ReachQtyCartCallback(this, salePage));

        // Both branches set the sold-out view, the enabled state, both text colours and a new
        // background. Recycling therefore never leaks sold-out styling onto an in-stock row, or
        // the reverse.
        if (salePage.IsSoldOut) {
            soldOutView.setVisibility(View.VISIBLE);
            addToCartButton.setEnabled(false);
            priceView.setTextColor(Color.parseColor("#999999"));
            addToCartButton.setTextColor(Color.parseColor("#cccccc"));
            // No fill colour is set, so the sold-out button is outline only. The in-stock branch
            // fills white instead. Both use a 1dp stroke and a 5dp corner radius.
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(
                    DimenUtils.dpToPx(1, itemView.getContext().getResources().getDisplayMetrics()),
                    ThemeColorManager.getInstance()
                            .getRegularRedColor(Color.parseColor("#cccccc")));
            bg.setCornerRadius(
                    DimenUtils.dpToPx(5, itemView.getContext().getResources().getDisplayMetrics()));
            addToCartButton.setBackground(bg);
        } else {
            soldOutView.setVisibility(View.GONE);
            addToCartButton.setEnabled(true);
            priceView.setTextColor(
                    ContextCompat.getColor(itemView.getContext(), ColorRes.cms_color_regularRed));
            addToCartButton.setTextColor(
                    ThemeColorManager.getInstance().getRegularRedColor(
                            itemView.getResources().getColor(
                                    ColorRes.font_item_addtobuy)));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#ffffff"));
            // This branch converts the same 1dp and 5dp through ViewDimens, while the sold-out
            // branch uses DimenUtils with display metrics.
            bg.setStroke(
                    ViewDimens.dpToPx(itemView, 1),
                    ThemeColorManager.getInstance().getRegularRedColor(
                            itemView.getContext().getResources().getColor(
                                    ColorRes.font_item_addtobuy)));
            bg.setCornerRadius(ViewDimens.dpToPx(itemView, 5));
            addToCartButton.setBackground(bg);
        }

        // One listener serves both the image pager and the whole row, so a tap on either opens the
        // same sale page.
        SalePageClickListener salePageClickListener = new SalePageClickListener(this, salePage);
        imagePager.setOnClickListener(salePageClickListener);
        itemView.setOnClickListener(salePageClickListener);
    }
}
