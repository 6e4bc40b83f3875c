/*
 * Inflates or binds a layout with an icon, a title and a RecyclerView under a ConstraintLayout
 * root. inflate builds the view tree detached, attaches it to the parent only when asked, and
 * hands the root to bind. bind looks up the three children in order, throwing at the first one
 * that is absent, and passes them to the constructor, whose argument order differs from the field
 * order.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;

public final class IconListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final IconTextView iconView;

  @NonNull
  public final TextView titleText;

  public IconListBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView iconView,
      @NonNull TextView titleText, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  /**
   * The override narrows the return type to ConstraintLayout, which Java allows for overrides, so
   * callers get the concrete root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates icon_list without attaching it, then adds it to the parent when asked.
   */
  @NonNull
  public static IconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params from it
    // while leaving the new view detached.
    View root = inflater.inflate(R.layout.icon_list, parent, false);
    // When a null parent comes with attachToParent true, the add is skipped and the view stays
    // detached instead of failing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing view when the layout lacks one of them.
   */
  @NonNull
  public static IconListBinding bind(@NonNull View rootView) {
    // Lookups run in the order icon, title, list, so when several views are absent the message
    // names the first of these.
    IconTextView iconView = rootView.findViewById(R.id.icon_view);
    if (iconView == null) {
      throw new NullPointerException("Missing required view with ID: icon_view");
    }
    TextView titleText = rootView.findViewById(R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: title_text");
    }
    RecyclerView listView = rootView.findViewById(R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: list_view");
    }
    return new IconListBinding((ConstraintLayout) rootView, iconView, titleText, listView);
  }
}
