package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Holds an icon, a title and a list under a ConstraintLayout root.
 */
public final class IconListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final IconTextView iconView;

  @NonNull
  public final TextView titleText;

  /**
   * The icon and title are passed before the list, opposite to field order.
   */
  public IconListBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView iconView,
      @NonNull TextView titleText, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
