/*
 * Inflates or binds a layout with a title and a RecyclerView under a ConstraintLayout root.
 * inflate inflates titled_list detached, adds it to the parent only when attachToParent is true
 * and a parent exists, then calls bind. bind finds the title and the list in that order, throwing
 * at the first absent one, and the constructor stores them.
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

public final class TitledListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  public TitledListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates titled_list without attaching it, then adds it to the parent when asked.
   */
  @NonNull
  public static TitledListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params without attaching, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.titled_list, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing view when the layout lacks one of them.
   */
  @NonNull
  public static TitledListBinding bind(@NonNull View rootView) {
    // findViewById checks the root itself before its descendants; a missing title is reported
    // before a missing list.
    TextView titleText = rootView.findViewById(R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: title_text");
    }
    RecyclerView listView = rootView.findViewById(R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: list_view");
    }
    // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
    return new TitledListBinding((ConstraintLayout) rootView, titleText, listView);
  }
}
