/*
 * Holds the root constraint layout and the title and subtitle text views of one inflated layout,
 * all handed in ready-made through the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Performs no lookup or null check, so callers must pass views already found in the root.
   */
  public TitleSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleText,
          @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
