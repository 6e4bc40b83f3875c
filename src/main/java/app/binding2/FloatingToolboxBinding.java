/*
 * Holds references to a floating toolbox layout: a ConstraintLayout root, a LinearLayout for
 * items, the toolbox view and a progress bar. It is built through its public constructor from
 * views the caller has already found.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.floatingtoolbox.view.FloatingToolbox;

public final class FloatingToolboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final FloatingToolbox toolbox;

  @NonNull
  public final ProgressBar loadingProgress;

  public FloatingToolboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull FloatingToolbox toolbox,
      @NonNull ImageView imageView, @NonNull ProgressBar loadingProgress) {
    // Fields take the arguments as given with no null check, so the @NonNull markers rest on the
    // caller.
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.toolbox = toolbox;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
