/*
 * Holds the views of a product detail screen with a LinearLayout root and returns that root from
 * getRoot. It has no inflate or bind, so the only way to build it is the constructor. The
 * constructor takes the root and 32 further arguments in one fixed order and stores each in the
 * field of the same name. The caller must therefore find every view itself and pass them all in
 * the declared order.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.product.firstscreen.ui.ProductTagView;
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout;
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView;
import com.torlanix.product.ui.ProductPriceView;
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView;

/**
 * Binding for a product detail layout with a LinearLayout root. It exposes the description, title,
 * price and original price texts, a divider, the SKU selector, brand and category, the sale page
 * group, shipping, tag and option containers, the favorite button, stock text, an inner
 * ConstraintLayout, an image frame with its ViewPager, the price view, info texts, two
 * ProductTagViews, a YouTube layout and several more texts. skuSelectorView is typed
 * TitleSubtitleBinding, not TwoTextBinding, so the two types must not be confused when it is used.
 */
public final class ProductDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final VirtualProductDescriptionView descriptionView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceLabelText;

    @NonNull
    public final TextView originalPriceText;

    /**
     * Typed as a plain View, so only general View calls such as visibility changes apply to it.
     */
    @NonNull
    public final View dividerView;

    /**
     * This field holds another binding object rather than a View, so its views are reached through
     * that binding's own members.
     */
    @NonNull
    public final TitleSubtitleBinding skuSelectorView;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final SalePageGroupView salePageGroupView;

    @NonNull
    public final TextView shippingText;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final LinearLayout optionContainer;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final FavoriteButton favoriteButton;

    @NonNull
    public final TextView stockText;

    /**
     * A second ConstraintLayout, separate from the LinearLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final TextView galleryText;

    /**
     * This is the androidx ViewPager, not ViewPager2, so its adapter and listeners must be the
     * ViewPager kinds.
     */
    @NonNull
    public final ViewPager imagePager;

    @NonNull
    public final ProductPriceView priceView;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView footerText;

    /**
     * tagView takes the first ProductTagView argument and secondTagView the second; swapping them
     * at the call site swaps which tag each field controls.
     */
    @NonNull
    public final ProductTagView tagView;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final ProductYoutubeLayout youtubeLayout;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final ProductTagView secondTagView;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView summaryText;

    /**
     * Many adjacent parameters share the type TextView or LinearLayout, so the compiler cannot
     * catch an argument passed in the wrong slot. Such a swap only shows up at run time, as text
     * landing in the wrong view.
     */
    public ProductDetailBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull VirtualProductDescriptionView descriptionView,
            @NonNull TextView titleText,
            @NonNull TextView priceLabelText,
            @NonNull TextView originalPriceText,
            @NonNull View dividerView,
            @NonNull TitleSubtitleBinding skuSelectorView,
            @NonNull TextView brandText,
            @NonNull TextView categoryText,
            @NonNull SalePageGroupView salePageGroupView,
            @NonNull TextView shippingText,
            @NonNull LinearLayout tagContainer,
            @NonNull TextView ratingText,
            @NonNull LinearLayout optionContainer,
            @NonNull LinearLayout actionContainer,
            @NonNull FavoriteButton favoriteButton,
            @NonNull TextView stockText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout imageFrame,
            @NonNull TextView galleryText,
            @NonNull ViewPager imagePager,
            @NonNull ProductPriceView priceView,
            @NonNull LinearLayout infoContainer,
            @NonNull TextView noteText,
            @NonNull TextView infoText,
            @NonNull TextView footerText,
            @NonNull ProductTagView tagView,
            @NonNull TextView remarkText,
            @NonNull ProductYoutubeLayout youtubeLayout,
            @NonNull TextView bottomText,
            @NonNull ProductTagView secondTagView,
            @NonNull TextView extraText,
            @NonNull TextView summaryText
    ) {
        // Each assignment copies its matching parameter with no lookup or null check, so the
        // caller must hand in views from the same inflated tree.
        this.rootLayout = rootLayout;
        this.descriptionView = descriptionView;
        this.titleText = titleText;
        this.priceLabelText = priceLabelText;
        this.originalPriceText = originalPriceText;
        this.dividerView = dividerView;
        this.skuSelectorView = skuSelectorView;
        this.brandText = brandText;
        this.categoryText = categoryText;
        this.salePageGroupView = salePageGroupView;
        this.shippingText = shippingText;
        this.tagContainer = tagContainer;
        this.ratingText = ratingText;
        this.optionContainer = optionContainer;
        this.actionContainer = actionContainer;
        this.favoriteButton = favoriteButton;
        this.stockText = stockText;
        this.contentLayout = contentLayout;
        this.imageFrame = imageFrame;
        this.galleryText = galleryText;
        this.imagePager = imagePager;
        this.priceView = priceView;
        this.infoContainer = infoContainer;
        this.noteText = noteText;
        this.infoText = infoText;
        this.footerText = footerText;
        this.tagView = tagView;
        this.remarkText = remarkText;
        this.youtubeLayout = youtubeLayout;
        this.bottomText = bottomText;
        this.secondTagView = secondTagView;
        this.extraText = extraText;
        this.summaryText = summaryText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The LinearLayout is the view to attach to a parent or pass to setContentView.
        return rootLayout;
    }
}
