/*
 * Product section that shows a title, a price, a struck-through suggested price and a favorite
 * toggle, inflated from a layout into this ConstraintLayout. The constructor reads colors, text
 * sizes and the title line limit from the NyProductInfo attributes and routes colors through
 * ThemeColorManager. setData binds one ProductDisplayable. setPriceColorBySoldOut switches the
 * price between gray and the themed color kept from construction. Padding, favorite-button origin
 * and view type are set by callers separately.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.location.PriceViewHolder;

import com.torlanix.base.views.custom.FavoriteButton;

import app.resource.ids.ColorRes2;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.resource.ids.StyleableIds;

import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorKey;
import app.salepage3.ThemeColorManager;

import settings.ProductDisplayable;
import settings.SoldOutState;

public class ProductInfoTitleAndPriceLayout extends ConstraintLayout {

    public final TextView titleView;
    public final TextView priceView;
    public final TextView suggestPriceView;
    public final FavoriteButton favoriteButton;
    public final int priceColor;
    public final ConstraintLayout innerLayout;

    public ProductInfoTitleAndPriceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductInfoTitleAndPriceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        // Attaching to this view makes root the layout itself, so the lookups below search the
        // inflated children.
        View root = LayoutInflater.from(getContext()).inflate(
                LayoutIds.product_info_title_and_price_layout, this, true);

        innerLayout = root.findViewById(IdResources.product_inner_constraint_layout);

        titleView = root.findViewById(IdResources.product_info_title);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        priceView = root.findViewById(IdResources.product_info_price);

        suggestPriceView = root.findViewById(IdResources.product_info_suggest_price);
        // ORs in the strike-through flag so the paint flags already set on the view stay in place.
        suggestPriceView.setPaintFlags(suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        favoriteButton = root.findViewById(IdResources.product_info_fav_chkbox);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.NyProductInfo);
        // The attribute color, or the given default when the attribute is absent, is passed
        // through ThemeColorManager.getBlackColor before it is applied.
        titleView.setTextColor(
                ThemeColorManager.getInstance().getBlackColor(ta.getColor(StyleableIds.NyProductInfo_npiTitleColor, 0xff4a4e5c)));
        DimenUtils.applyTextSizeFromAttr(ta, titleView, StyleableIds.NyProductInfo_npiTitleTextSize, 13);
        // The title is limited to two lines unless the attribute sets another limit.
        setTitleMaxLines(ta.getInt(StyleableIds.NyProductInfo_npiTitleMaxLines, 2));
        // Kept as a field because setPriceColorBySoldOut needs this unthemed value to restore the
        // price color after a sold-out state.
        priceColor = ta.getColor(StyleableIds.NyProductInfo_npiPriceColor, getResources().getColor(ColorRes2.font_price));
        priceView.setTextColor(ThemeColorManager.getInstance().getMoneyColor(priceColor));
        DimenUtils.applyTextSizeFromAttr(ta, priceView, StyleableIds.NyProductInfo_npiPriceTextSize, 15);
        ThemeColorManager themeColorManager = ThemeColorManager.getInstance();
        int suggestPriceColor = ta.getColor(StyleableIds.NyProductInfo_npiSuggestPriceColor, 0xff999999);
        suggestPriceView.setTextColor(
                themeColorManager.resolveColor(suggestPriceColor, ColorRes2.cms_color_black_40, ThemeColorKey.regularColor.name()));
        DimenUtils.applyTextSizeFromAttr(ta, suggestPriceView, StyleableIds.NyProductInfo_npiSuggestPriceTextSize, 13);

        ta.recycle();
    }

    public void setData(@NonNull ProductDisplayable data) {
        // Title and favorite state are set for any data; everything after this depends on a
        // non-null price.
        setTitle(data.getTitle());
        setFavCheckedWithId(data.getSalePageId());

        if (data.getPrice() != null) {
            String title = data.getTitle();
            // The price is converted to double only for the favorite item info; the price views
            // receive the original value through bindPrices.
            double price = data.getPrice().doubleValue();
            data.getImageUrl();
            // ProductDisplayable carries no category, so the favorite item info has none.
            String categoryName = null;
            if (favoriteButton != null) {
                favoriteButton.setItemInfo(
                        title,
                        price,
                        null,
                        categoryName
                );
            }
        }

        // Prices are bound whenever a price is present, even without a suggested price. Otherwise
        // the price views keep the text from earlier data, which matters when views are reused.
        if (data.getPrice() != null) {
            // The holder wraps both price views so bindPrices fills price and suggested price
            // together; a null suggested price is passed through as is.
            PriceViewHolder holder = new PriceViewHolder(priceView, suggestPriceView);
            PriceViewHolder.bindPrices(holder, data.getPrice(), data.getSuggestPrice());
        }
    }

    private void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void setTitleMaxLines(int titleMaxLines) {
        // A limit of 1 uses setSingleLine, which also stops line wrapping; any other value only
        // caps the line count, e.g. the default 2.
        if (titleMaxLines == 1) {
            titleView.setSingleLine();
        } else {
            titleView.setMaxLines(titleMaxLines);
        }
    }

    private void setFavCheckedWithId(int isFav) {
        if (favoriteButton != null) {
            favoriteButton.setFavorite(isFav, false);
        }
    }

    /**
     * These favorite setters do nothing when the layout has no favorite button.
     */
    public void setFrom(String from) {
        if (favoriteButton != null) {
            favoriteButton.setFrom(from);
        }
    }

    public void setViewType(String viewType) {
        if (favoriteButton != null) {
            favoriteButton.setViewType(viewType);
        }
    }


    /**
     * Example with paddingInDp 4: the title gets 4dp left, top and right margins with no bottom
     * margin. The inner layout gets 4dp left, right and bottom margins. The favorite button gets
     * 8dp start and top padding, 9dp end and 6dp bottom. Every value is converted to pixels for
     * the screen density.
     */
    public void setLayoutPaddingByDp(int paddingInDp) {
        int paddingInPx = DimenUtils.dpToPx(paddingInDp, getResources().getDisplayMetrics());
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams)titleView.getLayoutParams();
        titleLayoutParams.setMargins(paddingInPx,paddingInPx,paddingInPx,0);
        ConstraintLayout.LayoutParams innerLayoutParams = (ConstraintLayout.LayoutParams)innerLayout.getLayoutParams();
        innerLayoutParams.setMargins(paddingInPx,0,paddingInPx,paddingInPx);

        int lPadding = DimenUtils.dpToPx(8, getResources().getDisplayMetrics());
        // Only the end and bottom padding of the favorite button grow with the given value; start
        // and top stay at a fixed 8dp.
        int rPadding = DimenUtils.dpToPx(5 + paddingInDp, getResources().getDisplayMetrics());
        int bPadding = DimenUtils.dpToPx(2 + paddingInDp, getResources().getDisplayMetrics());
        favoriteButton.setPaddingRelative(lPadding, lPadding, rPadding, bPadding);
    }

    public void setPriceColorBySoldOut(@NonNull SoldOutState soldOut) {
        if (priceView != null) {
            if (soldOut.isSoldOut()) {
                // Sold-out prices turn gray; otherwise the themed color is recomputed from the
                // stored priceColor, so the call can switch back and forth any number of times.
                priceView.setTextColor(Color.parseColor("#999999"));
            } else {
                priceView.setTextColor(ThemeColorManager.getInstance().getMoneyColor(priceColor));
            }
        }
    }

    // Test only
    @VisibleForTesting
    public TextView getTitle() {
        return titleView;
    }

    @VisibleForTesting
    public TextView getPrice() {
        return priceView;
    }

    @VisibleForTesting
    public TextView getSuggestPrice() {
        return suggestPriceView;
    }

    @VisibleForTesting
    public FavoriteButton getFavoriteBtn() {
        return favoriteButton;
    }
}
