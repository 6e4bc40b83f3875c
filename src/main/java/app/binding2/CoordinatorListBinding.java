/*
 * Binds a list page whose CoordinatorLayout root holds a RecyclerView, an empty-state view, a
 * title, a content RelativeLayout and a SwipeRefreshLayout. The bind method looks up each view
 * with findViewById in a fixed order and throws at the first one that is absent. The constructor
 * then stores the references, and getRoot returns the root for the ViewBinding contract.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.views.TorlanixEmptyView;

public final class CoordinatorListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TorlanixEmptyView emptyView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order differs from the field order: titleText comes fourth, before contentLayout
   * and refreshLayout, so positional callers must follow this signature.
   */
  public CoordinatorListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listView, @NonNull TorlanixEmptyView emptyView,
      @NonNull TextView titleText, @NonNull RelativeLayout contentLayout,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the store list page (o2o_newlocation_recycleview_layout). Throws NullPointerException
   * naming the missing view when the layout lacks it.
   */
  @NonNull
  public static CoordinatorListBinding bind(@NonNull View rootView) {
    // View.findViewById also matches the root itself, then its descendants; the message uses a
    // fixed id name, so no resource lookup is needed before throwing.
    RecyclerView listView = rootView.findViewById(R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: list_view");
    }
    TorlanixEmptyView emptyView = rootView.findViewById(R.id.empty_view);
    if (emptyView == null) {
      throw new NullPointerException("Missing required view with ID: empty_view");
    }
    TextView titleText = rootView.findViewById(R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: title_text");
    }
    RelativeLayout contentLayout = rootView.findViewById(R.id.content_layout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: content_layout");
    }
    SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: refresh_layout");
    }
    // The cast requires the bound root to be a CoordinatorLayout, otherwise ClassCastException is
    // thrown after all the lookups succeed.
    return new CoordinatorListBinding((CoordinatorLayout) rootView, listView, emptyView,
        titleText, contentLayout, refreshLayout);
  }
}
