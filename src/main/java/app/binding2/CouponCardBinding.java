/*
 * Binds an inflated coupon card layout, whose ids start with member_card_manager_item, into
 * sixteen typed child views plus the ConstraintLayout root. bind checks the ids one after another.
 * It either builds the binding with every field set or throws, naming the first id that failed, so
 * an instance made by bind never holds a null field. Callers reach the views through the public
 * final fields, and getRoot returns the root that was passed to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

import com.torlanix.base.views.custom.IconTextView;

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
   * Binds an inflated member_card_manager_item layout; throws when one of the card's views is
   * missing, naming the first missing id.
   */
  @NonNull
  public static CouponCardBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the labeled block reports the id that was being
    // sought when the break happened.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent: with both
      // the group and the title missing, only member_card_manager_item_group is named.
      id = R.id.member_card_manager_item_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) break missingId;

      id = R.id.member_card_manager_item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;

      id = R.id.member_card_manager_item_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) break missingId;

      id = R.id.member_card_manager_item_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) break missingId;

      id = R.id.member_card_manager_item_icon_button;
      IconTextView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) break missingId;

      id = R.id.member_card_manager_item_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) break missingId;

      id = R.id.member_card_manager_item_thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) break missingId;

      id = R.id.member_card_manager_item_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) break missingId;

      id = R.id.member_card_manager_item_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) break missingId;

      id = R.id.member_card_manager_item_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;

      id = R.id.member_card_manager_item_action_icon;
      IconTextView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) break missingId;

      id = R.id.member_card_manager_item_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) break missingId;

      id = R.id.member_card_manager_item_footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) break missingId;

      id = R.id.member_card_manager_item_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) break missingId;

      id = R.id.member_card_manager_item_description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) break missingId;

      id = R.id.member_card_manager_item_bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) break missingId;

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CouponCardBinding((ConstraintLayout) rootView, group, titleText, contentLayout, priceText, iconButton, dateText, thumbnailImage, cardView, badgeImage, nameText, actionIcon, countText, footerLayout, statusText, descriptionText, bottomLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout that no longer matches fail at bind
    // time rather than at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root typed as View, as the ViewBinding contract requires; callers that need
    // ConstraintLayout methods can use the rootView field.
    return rootView;
  }
}
