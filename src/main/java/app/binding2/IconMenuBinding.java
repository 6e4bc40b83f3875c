/*
 * Holds references to a menu layout made of six item containers, each with an icon, plus a title
 * and a ConstraintLayout Group. It is built through its public constructor, and getRoot returns
 * the root view it was given.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class IconMenuBinding implements ViewBinding {
  /**
   * The root is typed as plain View, so callers that need ViewGroup methods must cast it
   * themselves.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final IconTextView fifthIcon;

  @NonNull
  public final ConstraintLayout fifthItem;

  @NonNull
  public final IconTextView firstIcon;

  @NonNull
  public final ConstraintLayout firstItem;

  @NonNull
  public final IconTextView fourthIcon;

  @NonNull
  public final ConstraintLayout fourthItem;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so one
   * call on it can show or hide several items together.
   */
  @NonNull
  public final Group itemGroup;

  @NonNull
  public final IconTextView secondIcon;

  @NonNull
  public final ConstraintLayout secondItem;

  @NonNull
  public final IconTextView sixthIcon;

  @NonNull
  public final ConstraintLayout sixthItem;

  @NonNull
  public final IconTextView thirdIcon;

  @NonNull
  public final ConstraintLayout thirdItem;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments must follow this signature rather than the field order: titleText comes before
   * thirdIcon and thirdItem, and the icons and items are ordered by name, not by position.
   */
  public IconMenuBinding(@NonNull View rootView, @NonNull IconTextView fifthIcon,
      @NonNull ConstraintLayout fifthItem, @NonNull IconTextView firstIcon,
      @NonNull ConstraintLayout firstItem, @NonNull IconTextView fourthIcon,
      @NonNull ConstraintLayout fourthItem, @NonNull Group itemGroup,
      @NonNull IconTextView secondIcon, @NonNull ConstraintLayout secondItem,
      @NonNull IconTextView sixthIcon, @NonNull ConstraintLayout sixthItem,
      @NonNull TextView titleText, @NonNull IconTextView thirdIcon,
      @NonNull ConstraintLayout thirdItem, @NonNull TextView textView) {
    this.rootView = rootView;
    this.fifthIcon = fifthIcon;
    this.fifthItem = fifthItem;
    this.firstIcon = firstIcon;
    this.firstItem = firstItem;
    this.fourthIcon = fourthIcon;
    this.fourthItem = fourthItem;
    this.itemGroup = itemGroup;
    this.secondIcon = secondIcon;
    this.secondItem = secondItem;
    this.sixthIcon = sixthIcon;
    this.sixthItem = sixthItem;
    this.thirdIcon = thirdIcon;
    this.thirdItem = thirdItem;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
