/*
 * Binds the quick checkout order info popup, whose root is a ConstraintLayout, to 25 typed views
 * plus a nested BubbleHintBottomRightBinding. Both inflate overloads inflate
 * R.layout.quick_checkout_order_info_popup detached and then go through bind(). bind() resolves
 * the children in a fixed order inside a labelled block. The first lookup that returns null breaks
 * out with id still holding that child's resource id, which becomes the name in the exception.
 * Only when all 26 lookups succeed is the bubble hint view given its own binding and the
 * constructor called.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

/**
 * Binding for the quick checkout order info popup: receiver and pay type, the product rows
 * (contentLayout), the price summary rows with their groups, the checkout hint header/footer, the
 * bottom buttons and the bubble hint shown when checkout is blocked.
 */
public final class QuickCheckoutOrderInfoPopupBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind() casts the root to that class. getRoot() returns this
   * same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button editOrderBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final Button confirmCheckoutBtn;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references at once. Showing
   * or hiding the receiver block therefore goes through this field rather than through each text
   * view.
   */
  @NonNull
  public final Group receiverGroup;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView recipientPhone;

  @NonNull
  public final TextView recipientAddress;

  @NonNull
  public final TextView payType;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final TextView titleText;

  /**
   * The binding only locates this container and adds no children to it. The caller fills it with
   * the product rows.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView productsCount;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView shippingFee;

  @NonNull
  public final Group shippingFeeDiscountGroup;

  @NonNull
  public final TextView shippingFeeDiscount;

  @NonNull
  public final Group promotionGroup;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final TextView promotionDiscount;

  @NonNull
  public final Group couponGroup;

  @NonNull
  public final TextView couponDiscount;

  @NonNull
  public final TextView totalPayment;

  /**
   * Built by BubbleHintBottomRightBinding.bind over the bubble_hint child. Its inner views are
   * reached through this nested binding, not through fields of this class.
   */
  @NonNull
  public final BubbleHintBottomRightBinding bubbleHint;

  /**
   * Receives views that bind() has already checked are non-null. It only stores them, in the same
   * order as the lookups.
   */
  private QuickCheckoutOrderInfoPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn,
      @NonNull Button editOrderBtn,
      @NonNull Button confirmBtn,
      @NonNull Button confirmCheckoutBtn,
      @NonNull Group receiverGroup,
      @NonNull TextView recipientName,
      @NonNull TextView recipientPhone,
      @NonNull TextView recipientAddress,
      @NonNull TextView payType,
      @NonNull ProgressBar progressbar,
      @NonNull Group headerGroup,
      @NonNull Group footerGroup,
      @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView productsCount,
      @NonNull TextView totalPrice,
      @NonNull TextView shippingFee,
      @NonNull Group shippingFeeDiscountGroup,
      @NonNull TextView shippingFeeDiscount,
      @NonNull Group promotionGroup,
      @NonNull TextView promotionTitle,
      @NonNull TextView promotionDiscount,
      @NonNull Group couponGroup,
      @NonNull TextView couponDiscount,
      @NonNull TextView totalPayment,
      @NonNull BubbleHintBottomRightBinding bubbleHint) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.editOrderBtn = editOrderBtn;
    this.confirmBtn = confirmBtn;
    this.confirmCheckoutBtn = confirmCheckoutBtn;
    this.receiverGroup = receiverGroup;
    this.recipientName = recipientName;
    this.recipientPhone = recipientPhone;
    this.recipientAddress = recipientAddress;
    this.payType = payType;
    this.progressbar = progressbar;
    this.headerGroup = headerGroup;
    this.footerGroup = footerGroup;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.productsCount = productsCount;
    this.totalPrice = totalPrice;
    this.shippingFee = shippingFee;
    this.shippingFeeDiscountGroup = shippingFeeDiscountGroup;
    this.shippingFeeDiscount = shippingFeeDiscount;
    this.promotionGroup = promotionGroup;
    this.promotionTitle = promotionTitle;
    this.promotionDiscount = promotionDiscount;
    this.couponGroup = couponGroup;
    this.couponDiscount = couponDiscount;
    this.totalPayment = totalPayment;
    this.bubbleHint = bubbleHint;
  }

  @NonNull
  public static QuickCheckoutOrderInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a parent until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickCheckoutOrderInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and attaching is a separate addView on the parent.
    // This way bind() always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.quick_checkout_order_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails naming the first view the layout lacks.
   */
  @NonNull
  public static QuickCheckoutOrderInfoPopupBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress. After a break it identifies the view that
    // was missing.
    int id;
    // The labelled block works as a forward jump. Every break lands just after the block, at the
    // exception, and skips the return. No loop is involved.
    missingId: {
      id = R.id.close_btn;
      // findChildViewById returns null when no matching child exists, and a null result triggers
      // the break with id already set.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.edit_order_btn;
      Button editOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (editOrderBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_checkout_btn;
      Button confirmCheckoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckoutBtn == null) {
        break missingId;
      }

      id = R.id.receiver_group;
      Group receiverGroup = ViewBindings.findChildViewById(rootView, id);
      if (receiverGroup == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.recipient_phone;
      TextView recipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (recipientPhone == null) {
        break missingId;
      }

      id = R.id.recipient_address;
      TextView recipientAddress = ViewBindings.findChildViewById(rootView, id);
      if (recipientAddress == null) {
        break missingId;
      }

      id = R.id.pay_type;
      TextView payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.header_group;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.footer_group;
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.products_count;
      TextView productsCount = ViewBindings.findChildViewById(rootView, id);
      if (productsCount == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.shipping_fee;
      TextView shippingFee = ViewBindings.findChildViewById(rootView, id);
      if (shippingFee == null) {
        break missingId;
      }

      // Both the discount row's Group and its amount TextView must exist, even when the row is
      // meant to stay hidden.
      id = R.id.shipping_fee_discount_group;
      Group shippingFeeDiscountGroup = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeDiscountGroup == null) {
        break missingId;
      }

      id = R.id.shipping_fee_discount;
      TextView shippingFeeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeDiscount == null) {
        break missingId;
      }

      id = R.id.promotion_group;
      Group promotionGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionGroup == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      id = R.id.promotion_discount;
      TextView promotionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (promotionDiscount == null) {
        break missingId;
      }

      id = R.id.coupon_group;
      Group couponGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

      id = R.id.coupon_discount;
      TextView couponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscount == null) {
        break missingId;
      }

      id = R.id.total_payment;
      TextView totalPayment = ViewBindings.findChildViewById(rootView, id);
      if (totalPayment == null) {
        break missingId;
      }

      // Fetched as a plain View because its own children are bound by a separate binding class.
      // Any failure inside BubbleHintBottomRightBinding.bind is not caught by this block.
      id = R.id.bubble_hint;
      View bubbleHint = ViewBindings.findChildViewById(rootView, id);
      if (bubbleHint == null) {
        break missingId;
      }
      BubbleHintBottomRightBinding binding_bubbleHint = BubbleHintBottomRightBinding.bind(bubbleHint);

      // Reached only after all 26 lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new QuickCheckoutOrderInfoPopupBinding((ConstraintLayout) rootView, closeBtn, editOrderBtn, confirmBtn, confirmCheckoutBtn, receiverGroup, recipientName, recipientPhone, recipientAddress, payType, progressbar, headerGroup, footerGroup, titleText, contentLayout, productsCount, totalPrice, shippingFee, shippingFeeDiscountGroup, shippingFeeDiscount, promotionGroup, promotionTitle, promotionDiscount, couponGroup, couponDiscount, totalPayment,
          binding_bubbleHint);
    }
    // getResourceName turns the integer id into its full resource name. For example, if
    // edit_order_btn is found but confirm_btn is not, the break happens with id =
    // R.id.confirm_btn, and the message names the confirm_btn entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
