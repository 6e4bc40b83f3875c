/*
 * Holds references to an info block under a ConstraintLayout root: an item text, a LinearLayout
 * container and a title. It is built through its public constructor, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored as given with no null check, so the caller must supply real views.
   */
  public SimpleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemText, @NonNull LinearLayout itemContainer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.itemContainer = itemContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
