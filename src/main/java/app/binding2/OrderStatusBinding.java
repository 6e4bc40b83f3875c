/*
 * Holds typed references to the views of an order status screen rooted in a ConstraintLayout.
 * These are text views for titles, dates, amounts and notes, a loading-state view, a progress bar,
 * a content LinearLayout and six Group objects. The constructor only stores what it is given, and
 * getRoot returns the root, so all lookup and null checking falls to whoever creates the instance.
 * Each Group lets a caller switch a whole set of views with a single visibility change.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

import ui.binding.LoadingStateView;

public final class OrderStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Changing this Group's visibility changes the visibility of every view it references.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final LoadingStateView infoView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IconTextView closeIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Group detailGroup;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Group retryGroup;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final Group extraGroup;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView extraLabel;

  public OrderStatusBinding(@NonNull ConstraintLayout rootView, @NonNull Group headerGroup,
      @NonNull LoadingStateView infoView, @NonNull TextView titleText,
      @NonNull IconTextView closeIcon, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull TextView amountText, @NonNull Group detailGroup, @NonNull TextView detailText,
      @NonNull Group footerGroup, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText, @NonNull Group retryGroup, @NonNull TextView retryText,
      @NonNull Group emptyGroup, @NonNull TextView emptyText, @NonNull TextView noteText,
      @NonNull TextView hintText, @NonNull TextView priceText, @NonNull TextView totalText,
      @NonNull Group extraGroup, @NonNull TextView extraText, @NonNull TextView extraLabel) {
    this.rootView = rootView;
    this.headerGroup = headerGroup;
    this.infoView = infoView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.detailGroup = detailGroup;
    this.detailText = detailText;
    this.footerGroup = footerGroup;
    this.labelText = labelText;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.retryGroup = retryGroup;
    this.retryText = retryText;
    this.emptyGroup = emptyGroup;
    this.emptyText = emptyText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.extraGroup = extraGroup;
    this.extraText = extraText;
    this.extraLabel = extraLabel;
  }

  /**
   * Returns rootView typed as View, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
