/*
 * Wraps a ConstraintLayout root and exposes it through getRoot, the only view reference this
 * binding keeps.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ImageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView time, @NonNull TextView productName, @NonNull TextView shopName) {
    this.rootView = rootView;
  }

  /**
   * Returns the same root instance that was passed to the constructor on every call.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
