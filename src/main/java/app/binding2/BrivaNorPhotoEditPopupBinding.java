/*
 * Ties the inflated photo edit popup layout to typed fields: both inflate methods build the view
 * tree and pass it to bind, which finds the three text views by id and stores them with the root
 * in a new binding, and getRoot returns that root. The root is cast to LinearLayout, so any other
 * root type throws ClassCastException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

/**
 * Binding for the member photo edit popup: the delete, camera and gallery options.
 */
public final class BrivaNorPhotoEditPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView gallery;

  public BrivaNorPhotoEditPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView camera,
      @NonNull TextView delete, @NonNull TextView gallery) {
    this.rootView = rootView;
    this.camera = camera;
    this.delete = delete;
    this.gallery = gallery;
  }

  @NonNull
  public static BrivaNorPhotoEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrivaNorPhotoEditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand still lets a non-null parent supply
    // layout params; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.member_zone_photo_edit_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in order and fails on the first one that is absent, naming it.
   */
  @NonNull
  public static BrivaNorPhotoEditPopupBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a break out of the labelled block leaves it naming the
    // missing view.
    int id;
    missingId: {
      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      return new BrivaNorPhotoEditPopupBinding((LinearLayout) rootView, camera, delete, gallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
