/*
 * Shows one sale page: setData fills the image pager, title and price views, then styles and wires
 * the add-to-cart button. setData uses the public view fields directly, so they must be assigned
 * before it runs. A tap on the image pager or the content area posts a TelreMexClickEvent on the
 * default EventBus, built from the view holder and position held by the current AddToCartListener.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.location.PriceViewHolder;
import app.order.AddToCartListener;
import app.resource.ids.ColorRes2;
import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorManager;
import app.order.SalePageAdapter;
import app.tracking.action.ShopModule;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.TelreMexClickEvent;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

public final class RenvoTorView2 extends RelativeLayout {

    public RenvoTorView2(Context context) {
        super(context);
    }

    public View contentView;
    public View bottomView;
    public ProductImagePagerView imagePagerView;
    public TextView titleTextView;
    public TextView priceTextView;
    public TextView suggestPriceTextView;
    public AddShoppingCartButton addShoppingCartButton;

    public void setAddShoppingCartBtnMode(ShopModule shopModule) {
        this.addShoppingCartButton.setMode(shopModule);
    }

    public void setAddShoppingCartListener(AddToCartListener listener) {
        this.addToCartListener = listener;
    }

    public AddToCartListener addToCartListener;

    public void setData(SalePageShort sps) {
        // Arrays.asList wraps the PicList array itself, so a null PicList throws here.
        this.imagePagerView.setImageUrls(Arrays.asList(sps.PicList));
        this.titleTextView.setText(sps.Title);
        PriceViewHolder.bindPrices(new PriceViewHolder(this.priceTextView, this.suggestPriceTextView), sps.Price, sps.SuggestPrice);

        // The text colour and the outline below both come from the theme's regular red, given the
        // font_item_addtobuy colour, so text and border match.
        this.addShoppingCartButton.setTextColor(
                ThemeColorManager.getInstance().getRegularRedColor(
                        ContextCompat.getColor(this.getContext(), ColorRes2.font_item_addtobuy)));
        // The background is built in code: a white fill, a 1dp outline and 5dp rounded corners,
        // converted to pixels with the current display metrics.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        gradientDrawable.setStroke(DimenUtils.dpToPx(1f, getResources().getDisplayMetrics()),
                ThemeColorManager.getInstance().getRegularRedColor(
                        getResources().getColor(ColorRes2.font_item_addtobuy)));
        gradientDrawable.setCornerRadius(DimenUtils.dpToPx(5f, getResources().getDisplayMetrics()));
        this.addShoppingCartButton.setBackground(gradientDrawable);

        this.addShoppingCartButton.setSalePageId(sps.SalePageId);
        // Keeps the button from taking focus away from the row around it.
        this.addShoppingCartButton.setFocusable(false);
        // The sale page is stored as the tag, so code that holds only the button can read it back.
        this.addShoppingCartButton.setTag(sps);
        this.addShoppingCartButton.setSalePageId(sps.SalePageId);

        addShoppingCartButton.setonAddShoppingCartListener(new AddShoppingCartButton.AddShoppingCartListener() { @Override public void onResult(com.torlanix.data.model.apiresponse.ReturnCode rc) {
            if (RenvoTorView2.this.addToCartListener != null) {
                // the add-to-cart result is not forwarded
            }
        } });

        // A tap posts the row's page, its image pager and the row position captured at bind time.
        // With no listener set, a tap does nothing.
        View.OnClickListener listener = view -> {
            // The listener field is read at tap time, so a listener set after setData still
            // applies.
            if (addToCartListener != null) {
                AddToCartListener clickListener = this.addToCartListener;
                // The page and image pager sent come from the listener's view holder, not from
                // this view's own fields.
                SalePageAdapter.SalePageViewHolder holder = clickListener.holder;
                EventBus.getDefault().post(new TelreMexClickEvent(
                        holder.salePage, holder.salePageView.getImagePagerView(), clickListener.position));
            }
        };

        imagePagerView.setOnClickListener(listener);
        contentView.setOnClickListener(listener);
    }

    public View getImagePagerView() {
        return imagePagerView;
    }
}
