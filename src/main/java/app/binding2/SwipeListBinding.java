/*
 * Inflates or binds a swipe-to-refresh list layout: a RelativeLayout root holding a title, a
 * RecyclerView, a SwipeRefreshLayout and a content RelativeLayout. inflate inflates the swipe_list
 * layout without attaching, adds it to the parent only when asked and a parent exists, then calls
 * bind. bind resolves the four children in order, throwing a NullPointerException at the first
 * absent one, and passes them to the constructor. getRoot returns the root passed in.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * A SwipeRefreshLayout shows the pull-to-refresh spinner and reports the gesture to a listener
   * set by the caller.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * titleText is the first argument after the root, though it is declared last among the fields;
   * positional callers must follow this signature.
   */
  public SwipeListBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates swipe_list without attaching it, then adds it to the parent when asked. */
  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent false the inflater returns
    // the layout root itself.
    View root = inflater.inflate(R.layout.swipe_list, parent, false);
    // A null parent with attachToParent true skips the add instead of failing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the missing view when the layout lacks one of them. */
  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // Lookups run title, list, refresh layout, content; the message names the first absent view in
    // that order.
    TextView titleText = rootView.findViewById(R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: title_text");
    }
    RecyclerView listView = rootView.findViewById(R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: list_view");
    }
    SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: refresh_layout");
    }
    RelativeLayout contentLayout = rootView.findViewById(R.id.content_layout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: content_layout");
    }
    // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
    return new SwipeListBinding((RelativeLayout) rootView, titleText, listView, refreshLayout, contentLayout);
  }
}
