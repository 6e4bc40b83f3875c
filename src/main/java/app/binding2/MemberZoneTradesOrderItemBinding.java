/*
 * Gives typed access to the three count TextViews and the order button of a member zone trades
 * row. The row is inflated elsewhere and passed to bind. bind finds each child in turn and builds
 * the binding only when all four are present. The public constructor performs no lookups of its
 * own.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

/**
 * Views of the member zone's trades order row (member_zone_trades_order_item): the counts of
 * orders waiting for shipping, shipping and delivered, and the button to the order list.
 */
public final class MemberZoneTradesOrderItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; a row whose top element has
   * another class fails with ClassCastException inside bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView waitForShippingCount;

  @NonNull
  public final TextView shippingCount;

  @NonNull
  public final TextView deliveryCount;

  @NonNull
  public final Button tradesOrderBtn;

  public MemberZoneTradesOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView waitForShippingCount, @NonNull TextView shippingCount,
      @NonNull TextView deliveryCount, @NonNull Button tradesOrderBtn) {
    this.rootView = rootView;
    this.waitForShippingCount = waitForShippingCount;
    this.shippingCount = shippingCount;
    this.deliveryCount = deliveryCount;
    this.tradesOrderBtn = tradesOrderBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated row; throws when one of its views is missing, naming the first missing id.
   */
  @NonNull
  public static MemberZoneTradesOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block to the throw below, with id still holding the id
    // of the view that was absent.
    missingId: {
      // The order matters for the message. For example, if both this count and the button were
      // missing, the check stops here and reports only this id.
      id = R.id.member_zone_trades_order_wait_for_shipping_count;
      TextView waitForShippingCount = ViewBindings.findChildViewById(rootView, id);
      if (waitForShippingCount == null) break missingId;

      id = R.id.member_zone_trades_order_shipping_count;
      TextView shippingCount = ViewBindings.findChildViewById(rootView, id);
      if (shippingCount == null) break missingId;

      id = R.id.member_zone_trades_order_delivery_count;
      TextView deliveryCount = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCount == null) break missingId;

      id = R.id.member_zone_trades_order_btn;
      Button tradesOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tradesOrderBtn == null) break missingId;

      return new MemberZoneTradesOrderItemBinding((ConstraintLayout) rootView, waitForShippingCount,
          shippingCount, deliveryCount, tradesOrderBtn);
    }
    // getResourceName yields the package:type/entry form, so a missing button is reported with a
    // name ending in :id/member_zone_trades_order_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
