/*
 * Inflates or binds a list page made of an empty-state view, a RecyclerView and a progress bar
 * under a ConstraintLayout root. inflate inflates the fragment_back_in_stock layout detached, adds
 * it to the parent when attachToParent is true, and passes the root to bind. bind resolves the
 * three children by id, throwing at the first absent one, and the constructor stores them as final
 * references. getRoot returns that root for the ViewBinding contract.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.views.TorlanixEmptyView;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TorlanixEmptyView emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar loadingProgress;

  public RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TorlanixEmptyView emptyView, @NonNull RecyclerView listView,
      @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the back-in-stock list page (fragment_back_in_stock) and binds it. */
  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent here only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_back_in_stock, parent, false);
    // When attachToParent is true the parent is used directly, so it must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the missing view when the layout lacks it. */
  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Lookups run empty view, list, progress bar; the message names the first of these that is
    // absent.
    TorlanixEmptyView emptyView = rootView.findViewById(R.id.empty_view);
    if (emptyView == null) {
      throw new NullPointerException("Missing required view with ID: empty_view");
    }
    RecyclerView listView = rootView.findViewById(R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: list_view");
    }
    ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: loading_progress");
    }
    // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
    return new RecyclerListBinding((ConstraintLayout) rootView, emptyView, listView,
        loadingProgress);
  }
}
