/*
 * Creates a binding for the recycler_page layout. inflate builds the view tree, optionally
 * attaches it to a parent and hands it to bind, which requires a RecyclerView with id
 * recycler_view under a RelativeLayout root.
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

public final class RecyclerPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates recycler_page without attaching it, then adds it to the parent when asked. */
  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_page, parent, false);
    // Both conditions must hold; with a null parent the view is returned unattached whatever the
    // flag says.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed lookup still leaves the view attached.
    return bind(root);
  }

  /** Throws NullPointerException when the layout lacks the recycler view. */
  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: recycler_view");
    }
    // The cast throws ClassCastException for any root other than a RelativeLayout.
    return new RecyclerPageBinding((RelativeLayout) rootView, recyclerView);
  }
}
