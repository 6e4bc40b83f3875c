package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;

/**
 * Views of one member dashboard entry (brivanor_dashboard_item_entry): its icon (an icon-font
 * glyph or a drawable background), its title and the badge dot.
 */
public final class BrivanorDashboardItemEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final TextView titleText;

  public BrivanorDashboardItemEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull IconTextView icon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated entry; throws when one of its views is missing, naming the first missing id.
   */
  @NonNull
  public static BrivanorDashboardItemEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brivanor_dashboard_item_entry_badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) break missingId;

      id = R.id.brivanor_dashboard_item_entry_icon;
      IconTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) break missingId;

      id = R.id.brivanor_dashboard_item_entry_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;

      return new BrivanorDashboardItemEntryBinding((ConstraintLayout) rootView, badge, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
