/*
 * Holds references to every view of a product detail page under a ConstraintLayout root: header
 * icons, text fields, images, a WebView, a progress bar, dividers, an empty-state layout and a
 * Group. It is built through its public constructor from views the caller has already resolved,
 * and getRoot returns the root. Each field is final, so the set of views is fixed for the life of
 * the binding.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlanix.base.views.custom.IconTextView;

/**
 * Each field is public and final and is assigned exactly once in the constructor.
 */
public final class ProductDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView backIcon;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * As a ConstraintLayout Group, this view sets the visibility of all the views it references
   * together, so a single visibility change can switch a whole set of detail views.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final IconTextView favoriteIcon;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * ShapeableImageView is the Material image view that clips its content to a shape appearance.
   */
  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView ratingText;

  /**
   * Typed as plain View, so any view class placed in the layout under this reference is accepted
   * without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View dividerView;

  /**
   * The WebView is kept as a direct reference, so callers that load content into it reach it
   * without a lookup.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final IconTextView shareIcon;

  /**
   * The parameter order differs from the field order throughout: for example brandText comes
   * before backIcon and the two images come last, so positional callers must follow this
   * signature.
   */
  public ProductDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandText, @NonNull IconTextView backIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView emptyText,
      @NonNull TextView nameText, @NonNull LinearLayout infoContainer,
      @NonNull View overlayView, @NonNull WebView webView, @NonNull ProgressBar loadingProgress,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView priceText,
      @NonNull Group detailGroup, @NonNull View bottomDivider,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView footerText,
      @NonNull CardView imageCard, @NonNull TextView ratingText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull IconTextView favoriteIcon,
      @NonNull TextView stockText, @NonNull ShapeableImageView productImage,
      @NonNull View dividerView, @NonNull IconTextView shareIcon, @NonNull ImageView bannerImage,
      @NonNull ImageView logoImage) {
    // Fields are assigned straight from the arguments with no null check, so the @NonNull markers
    // rest on the caller.
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.brandText = brandText;
    this.bannerImage = bannerImage;
    this.contentLayout = contentLayout;
    this.detailGroup = detailGroup;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.favoriteIcon = favoriteIcon;
    this.infoContainer = infoContainer;
    this.imageCard = imageCard;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.footerLayout = footerLayout;
    this.productImage = productImage;
    this.footerText = footerText;
    this.ratingText = ratingText;
    this.overlayView = overlayView;
    this.loadingProgress = loadingProgress;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
    this.dividerView = dividerView;
    this.webView = webView;
    this.subtitleText = subtitleText;
    this.stockText = stockText;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
