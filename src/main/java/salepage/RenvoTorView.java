/*
 * Binds one promotion list entry to a product card. Sold-out state sets the masks, the add-to-cart
 * button's enabled state and styling, and the suggested price colour; the paging flags set the
 * sale tag, wish icon and rank badge; then the image, title and prices are filled in. The child
 * views, styleAttrs and rankCount are public fields assigned outside the constructor, and all must
 * be set before setData runs.
 */
package salepage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.base.config.SoldOutActionType;
import com.torlanix.data.model.promotion.v2.PromoteTelreMex;

import app.promotion.ViewIds;
import app.resource.ids.ColorRes;
import app.location.PriceViewHolder;
import app.checkout.limit.PromotionTelreMexItem;
import app.resources.ResourceProviderHolder;
import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorKey;
import app.salepage3.ThemeColorManager;
import app.theme.TintUtils;
import app.image.ImageLoader;

public final class RenvoTorView extends RelativeLayout {
    public TypedArray styleAttrs;
    public ImageView productImage;
    public TextView titleText;
    public TextView priceText;
    public TextView suggestPriceText;
    public View saleTag;
    public ImageView rankImage;
    public int rankCount;
    public ImageView wishIcon;
    public View soldOutMask;
    public View soldOutOverlay;
    public TextView addToCartButton;

    public RenvoTorView(Context context) {
        super(context);
    }

    public void setData(PromotionTelreMexItem marketingListItem) {
        PromoteTelreMex salepage = marketingListItem.telreMex;
        if (salepage.isSoldOut()) {
            soldOutMask.setVisibility(VISIBLE);
            soldOutOverlay.setVisibility(VISIBLE);
            // A sold-out item keeps its button enabled only when its action type equals
            // BACK_IN_STOCK_ALERT's value, ignoring case; otherwise the button is disabled and
            // drawn as an outline.
            if (salepage.getSoldOutActionType().equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue())) {
                addToCartButton.setEnabled(true);
                ThemeColorManager.getInstance().applySecondaryButtonStyle(addToCartButton);
            } else {
                addToCartButton.setEnabled(false);
                int textColor = Color.parseColor("#dddddd");
                addToCartButton.setTextColor(textColor);
                GradientDrawable shape = new GradientDrawable();
                // Converts 1 dp to pixels with the current display metrics, so the outline keeps
                // the same physical width on any screen density.
                int strokeWidth = DimenUtils.dpToPx(1.0F, getResources().getDisplayMetrics());
                // ThemeColorManager picks the stroke colour from the fixed text colour, a colour
                // resource and the regularColor key name.
                shape.setStroke(strokeWidth, ThemeColorManager.getInstance().resolveColor(textColor,
                        ColorRes.cms_color_black_865, ThemeColorKey.regularColor.name()));
                shape.setCornerRadius(
                        DimenUtils.dpToPx(5.0F, getResources().getDisplayMetrics()));
                addToCartButton.setBackground(shape);
            }
            suggestPriceText.setTextColor(Color.parseColor("#999999"));
        } else {
            soldOutMask.setVisibility(GONE);
            soldOutOverlay.setVisibility(GONE);
            addToCartButton.setEnabled(true);
            ThemeColorManager.getInstance().applySecondaryButtonStyle(addToCartButton);
            suggestPriceText.setTextColor(ThemeColorManager.getInstance().getMoneyColor(Color.parseColor("#ff5353")));
        }
        // Both views follow the same flag, so they are always shown or hidden together.
        if (marketingListItem.hasNextPage) {
            saleTag.setVisibility(VISIBLE);
            wishIcon.setVisibility(VISIBLE);
        } else {
            saleTag.setVisibility(GONE);
            wishIcon.setVisibility(GONE);
        }
        int pageNumber = marketingListItem.pageNumber;
        // The bounds check keeps pageNumber a valid index into styleAttrs; with rankCount 3, page
        // 2 shows a badge and page 3 hides it.
        if (marketingListItem.isFirstPage
                && pageNumber >= 0 && pageNumber < rankCount) {
            rankImage.setVisibility(VISIBLE);
            rankImage.setImageDrawable(styleAttrs.getDrawable(pageNumber));
            // Reads the provider field directly, so ResourceProviderHolder must already hold a
            // provider.
            int tintColor = ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes.icon_sidebar_all_selected);
            TintUtils.setLayerColor(rankImage, ViewIds.bg_common_rank, tintColor);
        } else {
            rankImage.setVisibility(GONE);
        }
        // The stored image URL gets only the scheme prepended, so a value beginning with two
        // slashes becomes a full https address.
        ImageLoader.getInstance(getContext()).loadImage(productImage, "https:" + salepage.getSalePageImageUrl());
        titleText.setText(salepage.getTitle());
        // PriceViewHolder takes the suggested-price view first, while bindPrices takes the price
        // before the suggested price; swapping either order would put the values in the wrong
        // views.
        PriceViewHolder.bindPrices(new PriceViewHolder(suggestPriceText, priceText), salepage.getPrice(), salepage.getSuggestPrice());
    }
}
