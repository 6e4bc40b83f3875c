/*
 * Wraps a RelativeLayout root as a ViewBinding; only the root is kept, and getRoot returns it.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerStubBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  // The recycler view is required by the layout but not kept
  public RecyclerStubBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView) {
    // A null recyclerView is not caught here, since the argument is never read.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
