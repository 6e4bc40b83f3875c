package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Holds the views of one coupon card layout; every field is set once in the constructor and is
 * never null, so callers can use them without checks.
 */
public final class CouponCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final IconTextView iconButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final IconTextView actionIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Takes each view already found in the inflated layout; the argument order must match the field
   * list, since several arguments share a type and a swap would not fail to compile.
   */
  public CouponCardBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView priceText, @NonNull IconTextView iconButton, @NonNull TextView dateText,
      @NonNull ImageView thumbnailImage, @NonNull CardView cardView, @NonNull ImageView badgeImage,
      @NonNull TextView nameText, @NonNull IconTextView actionIcon, @NonNull TextView countText,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView statusText,
      @NonNull TextView descriptionText, @NonNull ConstraintLayout bottomLayout) {
    this.rootView = rootView;
    this.group = group;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.iconButton = iconButton;
    this.dateText = dateText;
    this.thumbnailImage = thumbnailImage;
    this.cardView = cardView;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.actionIcon = actionIcon;
    this.countText = countText;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Returns the constraint layout passed in as the root, so the whole card is what gets attached
   * or recycled.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
