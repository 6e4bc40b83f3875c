/*
 * Maps the member_card_item layout onto typed fields: twenty-six required child views plus the
 * ConstraintLayout root. inflate parses the layout and forwards its root to bind. bind resolves
 * the children one at a time, in the same order as the fields and constructor parameters. It
 * either returns a fully populated binding or throws naming the first absent id. The instance only
 * stores references and changes nothing in the view tree, so all visible state lives in the views
 * themselves.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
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
 * Binding for the member card item of the member zone: the card image and barcode, the member
 * photo and name, the tier title and expiry, the accumulated consumption progress with its
 * description, and the card description link.
 */
public final class MemberCardItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that type; getRoot returns
   * this same object widened to View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested below the root, found by id like the other children; it is a
   * separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout memberCardLayout;

  @NonNull
  public final View decorateBg;

  @NonNull
  public final ImageView memberSmallCard;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view. Setting its visibility or elevation
   * applies to every view listed in its referenced ids, so one call changes that whole set.
   */
  @NonNull
  public final Group barcodeGroup;

  @NonNull
  public final ImageView memberPhoto;

  @NonNull
  public final View memberPhotoEditBg;

  @NonNull
  public final View memberPhotoEditArea;

  @NonNull
  public final TextView memberNameFirst;

  @NonNull
  public final TextView memberNameDefault;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberLevelTitle;

  @NonNull
  public final TextView memberLevelExpireDate;

  @NonNull
  public final View accumulativeConsumptionArea;

  @NonNull
  public final TextView accumulativeConsumptionTitle;

  @NonNull
  public final TextView accumulativeConsumptionAmount;

  @NonNull
  public final TextView accumulativeConsumptionAmountArrow;

  @NonNull
  public final View accumulativeConsumptionProgressArea;

  /**
   * A standard ProgressBar, so values passed to setProgress are clamped to the range between its
   * min and max.
   */
  @NonNull
  public final ProgressBar accumulativeConsumptionProgress;

  @NonNull
  public final View accumulativeConsumptionDescriptionLayout;

  @NonNull
  public final View accumulativeConsumptionDescriptionLayoutStartPaddingView;

  @NonNull
  public final TextView accumulativeConsumptionDescription;

  @NonNull
  public final TextView accumulativeConsumptionDescription1;

  /**
   * This WebView is constructed during inflation like every other child. Each inflate of
   * member_card_item therefore creates a WebView instance, which costs more than the text views
   * around it.
   */
  @NonNull
  public final WebView accumulativeConsumptionDescriptionWebview;

  @NonNull
  public final View renewSuccessfullyIcon;

  @NonNull
  public final View memberCardDescriptionArea;

  @NonNull
  public final TextView memberCardDescriptionButton;

  /**
   * Parameters come in the same order as the fields and as bind's lookups. No argument is checked,
   * so a direct caller must pass the right views from the right layout.
   */
  public MemberCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout memberCardLayout,
      @NonNull View decorateBg,
      @NonNull ImageView memberSmallCard,
      @NonNull Group barcodeGroup,
      @NonNull ImageView memberPhoto,
      @NonNull View memberPhotoEditBg,
      @NonNull View memberPhotoEditArea,
      @NonNull TextView memberNameFirst,
      @NonNull TextView memberNameDefault,
      @NonNull TextView memberName,
      @NonNull TextView memberLevelTitle,
      @NonNull TextView memberLevelExpireDate,
      @NonNull View accumulativeConsumptionArea,
      @NonNull TextView accumulativeConsumptionTitle,
      @NonNull TextView accumulativeConsumptionAmount,
      @NonNull TextView accumulativeConsumptionAmountArrow,
      @NonNull View accumulativeConsumptionProgressArea,
      @NonNull ProgressBar accumulativeConsumptionProgress,
      @NonNull View accumulativeConsumptionDescriptionLayout,
      @NonNull View accumulativeConsumptionDescriptionLayoutStartPaddingView,
      @NonNull TextView accumulativeConsumptionDescription,
      @NonNull TextView accumulativeConsumptionDescription1,
      @NonNull WebView accumulativeConsumptionDescriptionWebview,
      @NonNull View renewSuccessfullyIcon,
      @NonNull View memberCardDescriptionArea,
      @NonNull TextView memberCardDescriptionButton) {
    this.rootView = rootView;
    this.memberCardLayout = memberCardLayout;
    this.decorateBg = decorateBg;
    this.memberSmallCard = memberSmallCard;
    this.barcodeGroup = barcodeGroup;
    this.memberPhoto = memberPhoto;
    this.memberPhotoEditBg = memberPhotoEditBg;
    this.memberPhotoEditArea = memberPhotoEditArea;
    this.memberNameFirst = memberNameFirst;
    this.memberNameDefault = memberNameDefault;
    this.memberName = memberName;
    this.memberLevelTitle = memberLevelTitle;
    this.memberLevelExpireDate = memberLevelExpireDate;
    this.accumulativeConsumptionArea = accumulativeConsumptionArea;
    this.accumulativeConsumptionTitle = accumulativeConsumptionTitle;
    this.accumulativeConsumptionAmount = accumulativeConsumptionAmount;
    this.accumulativeConsumptionAmountArrow = accumulativeConsumptionAmountArrow;
    this.accumulativeConsumptionProgressArea = accumulativeConsumptionProgressArea;
    this.accumulativeConsumptionProgress = accumulativeConsumptionProgress;
    this.accumulativeConsumptionDescriptionLayout = accumulativeConsumptionDescriptionLayout;
    this.accumulativeConsumptionDescriptionLayoutStartPaddingView = accumulativeConsumptionDescriptionLayoutStartPaddingView;
    this.accumulativeConsumptionDescription = accumulativeConsumptionDescription;
    this.accumulativeConsumptionDescription1 = accumulativeConsumptionDescription1;
    this.accumulativeConsumptionDescriptionWebview = accumulativeConsumptionDescriptionWebview;
    this.renewSuccessfullyIcon = renewSuccessfullyIcon;
    this.memberCardDescriptionArea = memberCardDescriptionArea;
    this.memberCardDescriptionButton = memberCardDescriptionButton;
  }

  @NonNull
  public static MemberCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers without a container: the root gets no layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root itself. With true the
    // inflater would return the parent, and bind would search the parent instead of the item.
    View root = inflater.inflate(R.layout.member_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in order and fails on the first one that is absent, naming it.
   */
  @NonNull
  public static MemberCardItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so when a break leaves the labelled block the throw
    // below can still name the absent view.
    int id;
    // One exit for all twenty-six checks: each break skips the remaining lookups and the
    // constructor call and goes straight to the resource-name lookup and throw.
    missingId: {
      // Only the earliest absent view is reported. For example, if both decorate_bg and
      // member_photo were missing, the loop stops at decorate_bg and the message names decorate_bg
      // alone.
      id = R.id.member_card_layout;
      // findChildViewById returns null when rootView is not a ViewGroup. It searches only the
      // descendants, never rootView itself. The result is cast to the local's type on assignment,
      // so a view of another class under this id throws ClassCastException instead of yielding
      // null.
      ConstraintLayout memberCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberCardLayout == null) {
        break missingId;
      }

      id = R.id.decorate_bg;
      View decorateBg = ViewBindings.findChildViewById(rootView, id);
      if (decorateBg == null) {
        break missingId;
      }

      id = R.id.member_small_card;
      ImageView memberSmallCard = ViewBindings.findChildViewById(rootView, id);
      if (memberSmallCard == null) {
        break missingId;
      }

      id = R.id.barcode_group;
      // Group is a View subclass placed in the layout tree, so it is found the same way as the
      // drawn children.
      Group barcodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (barcodeGroup == null) {
        break missingId;
      }

      id = R.id.member_photo;
      ImageView memberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberPhoto == null) {
        break missingId;
      }

      id = R.id.member_photo_edit_bg;
      View memberPhotoEditBg = ViewBindings.findChildViewById(rootView, id);
      if (memberPhotoEditBg == null) {
        break missingId;
      }

      id = R.id.member_photo_edit_area;
      View memberPhotoEditArea = ViewBindings.findChildViewById(rootView, id);
      if (memberPhotoEditArea == null) {
        break missingId;
      }

      id = R.id.member_name_first;
      TextView memberNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (memberNameFirst == null) {
        break missingId;
      }

      id = R.id.member_name_default;
      TextView memberNameDefault = ViewBindings.findChildViewById(rootView, id);
      if (memberNameDefault == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_level_title;
      TextView memberLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelTitle == null) {
        break missingId;
      }

      id = R.id.member_level_expire_date;
      TextView memberLevelExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelExpireDate == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_area;
      View accumulativeConsumptionArea = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionArea == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_title;
      TextView accumulativeConsumptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionTitle == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_amount;
      TextView accumulativeConsumptionAmount = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionAmount == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_amount_arrow;
      TextView accumulativeConsumptionAmountArrow = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionAmountArrow == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_progress_area;
      View accumulativeConsumptionProgressArea = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionProgressArea == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_progress;
      ProgressBar accumulativeConsumptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionProgress == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_description_layout;
      View accumulativeConsumptionDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_description_layout_start_padding_view;
      View accumulativeConsumptionDescriptionLayoutStartPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescriptionLayoutStartPaddingView == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_description;
      TextView accumulativeConsumptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescription == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_description1;
      TextView accumulativeConsumptionDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescription1 == null) {
        break missingId;
      }

      // The WebView already exists at this point because inflation created it; this step only
      // locates it.
      id = R.id.accumulative_consumption_description_webview;
      WebView accumulativeConsumptionDescriptionWebview = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescriptionWebview == null) {
        break missingId;
      }

      id = R.id.renew_successfully_icon;
      View renewSuccessfullyIcon = ViewBindings.findChildViewById(rootView, id);
      if (renewSuccessfullyIcon == null) {
        break missingId;
      }

      id = R.id.member_card_description_area;
      View memberCardDescriptionArea = ViewBindings.findChildViewById(rootView, id);
      if (memberCardDescriptionArea == null) {
        break missingId;
      }

      id = R.id.member_card_description_button;
      TextView memberCardDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (memberCardDescriptionButton == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root cast assumes
      // member_card_item's top element is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new MemberCardItemBinding((ConstraintLayout) rootView, memberCardLayout, decorateBg, memberSmallCard, barcodeGroup, memberPhoto, memberPhotoEditBg, memberPhotoEditArea, memberNameFirst, memberNameDefault, memberName, memberLevelTitle, memberLevelExpireDate, accumulativeConsumptionArea, accumulativeConsumptionTitle, accumulativeConsumptionAmount, accumulativeConsumptionAmountArrow, accumulativeConsumptionProgressArea, accumulativeConsumptionProgress, accumulativeConsumptionDescriptionLayout, accumulativeConsumptionDescriptionLayoutStartPaddingView, accumulativeConsumptionDescription, accumulativeConsumptionDescription1, accumulativeConsumptionDescriptionWebview, renewSuccessfullyIcon, memberCardDescriptionArea, memberCardDescriptionButton);
    }
    // The name is resolved only on failure, so the success path never performs a resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full package:type/entry name, e.g. one
    // ending in :id/member_card_description_button when that view is the one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root object bind received, widened to View; this is the view callers place
   * into a container.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
