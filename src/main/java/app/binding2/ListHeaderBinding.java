/*
 * Binds a ConstraintLayout-rooted layout that holds an icon view, a title and a RecyclerView. bind
 * looks the three up with findViewById in order and throws for the first one that is absent, with
 * a fixed id name in the message. Otherwise it builds the binding, and getRoot returns the root
 * typed as ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView iconButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView listView;

  public ListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView iconButton,
      @NonNull TextView titleText, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.titleText = titleText;
    this.listView = listView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the missing view when the layout lacks one of them.
   */
  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // findViewById searches rootView itself and all of its descendants.
    IconTextView iconButton = rootView.findViewById(R.id.icon_button);
    if (iconButton == null) {
      throw new NullPointerException("Missing required view with ID: icon_button");
    }
    TextView titleText = rootView.findViewById(R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: title_text");
    }
    RecyclerView listView = rootView.findViewById(R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: list_view");
    }
    // Throws ClassCastException if the given root is not a ConstraintLayout.
    return new ListHeaderBinding((ConstraintLayout) rootView, iconButton, titleText, listView);
  }
}
