/*
 * Inflates or binds a layout whose root is a RelativeLayout holding a RecyclerView and a
 * TorlanixEmptyView. inflate creates the view tree and passes it to bind, which checks both
 * children and builds the binding. getRoot returns the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.views.TorlanixEmptyView;

public final class RecyclerEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TorlanixEmptyView emptyView;

  public RecyclerEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TorlanixEmptyView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates recycler_empty without attaching it, then adds it to the parent when asked. */
  @NonNull
  public static RecyclerEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent without adding it yet.
    View root = inflater.inflate(R.layout.recycler_empty, parent, false);
    if (attachToParent && parent != null) {
      // The root is added before bind runs, so if bind throws it stays attached to parent; when
      // parent is null the flag is ignored.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the missing view when the layout lacks one of them. */
  @NonNull
  public static RecyclerEmptyBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: recycler_view");
    }
    TorlanixEmptyView emptyView = rootView.findViewById(R.id.empty_view);
    if (emptyView == null) {
      throw new NullPointerException("Missing required view with ID: empty_view");
    }
    // Throws ClassCastException if the root is not a RelativeLayout; recycler_view is checked
    // first, so it is the id named when both are missing.
    return new RecyclerEmptyBinding((RelativeLayout) rootView, recyclerView, emptyView);
  }
}
