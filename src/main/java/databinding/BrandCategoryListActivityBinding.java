/*
 * Binds the brand category list layout: inflate builds the view tree without attaching it and
 * hands the root to bind, which finds the compose container and fails if it is absent. The binding
 * then holds the root, cast to LinearLayout, together with that container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

/**
 * Binding for the brand sale page activity: the compose container that holds the whole page.
 */
public final class BrandCategoryListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeContainer;

  private BrandCategoryListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeContainer) {
    this.rootView = rootView;
    this.composeContainer = composeContainer;
  }

  @NonNull
  public static BrandCategoryListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params generated from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandCategoryListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the layout's own root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.brand_category_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails naming the compose container when the layout lacks it.
   */
  @NonNull
  public static BrandCategoryListActivityBinding bind(@NonNull View rootView) {
    int id = R.id.compose_container;
    ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
    if (composeContainer == null) {
      // getResourceName turns the numeric id into its full resource name, so the message names the
      // missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BrandCategoryListActivityBinding((LinearLayout) rootView, composeContainer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
