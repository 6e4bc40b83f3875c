/*
 * Inflates or binds a layout made of a LinearLayout root holding a back icon, a content
 * LinearLayout and a progress bar. inflate inflates the product_deliverypayment_dialog layout
 * detached, adds it to the parent only when attachToParent is true and a parent exists, then calls
 * bind on it. bind resolves the three children by id in order and throws a NullPointerException
 * for the first one that is absent. The result keeps final references, so each view is found once
 * per binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;

public final class IconProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IconTextView backIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  public IconProgressBinding(@NonNull LinearLayout rootView, @NonNull IconTextView backIcon,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates product_deliverypayment_dialog without attaching it, then adds it to the parent when
   * asked, so the binding's root is always the layout's own root.
   */
  @NonNull
  public static IconProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout root; with true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.product_deliverypayment_dialog, parent, false);
    // A null parent with attachToParent true skips the add, so the view stays detached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing view when the layout lacks one of them.
   */
  @NonNull
  public static IconProgressBinding bind(@NonNull View rootView) {
    // findViewById checks the root itself before its descendants, and the first absent view ends
    // the binding with an exception.
    IconTextView backIcon = rootView.findViewById(R.id.back_icon);
    if (backIcon == null) {
      throw new NullPointerException("Missing required view with ID: back_icon");
    }
    LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: content_layout");
    }
    ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: loading_progress");
    }
    // The root must be a LinearLayout; any other type fails here with ClassCastException.
    return new IconProgressBinding((LinearLayout) rootView, backIcon, contentLayout,
        loadingProgress);
  }
}
