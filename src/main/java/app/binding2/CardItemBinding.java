/*
 * Wraps an inflated card layout whose root must be a ConstraintLayout, keeping its image, info
 * text and icon view as final fields. The static bind method looks up each child by id in a fixed
 * order. It returns a filled binding when every id resolves and otherwise throws, naming the first
 * id that failed. getRoot hands back the same root that bind was given.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

import app.wallet.ui.IdResources;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final IconTextView radioButton;

  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView infoText, @NonNull IconTextView radioButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.infoText = infoText;
    this.radioButton = radioButton;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that
    // failed; a null card_info result, for example, leaves id at IdResources.card_info.
    int id;
    missingId: {
      id = IdResources.card_img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The image container is required but not kept
      id = IdResources.card_img_container;
      CardView cardImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardImgContainer == null) {
        break missingId;
      }

      id = IdResources.card_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = IdResources.radio_btn;
      IconTextView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new CardItemBinding((ConstraintLayout) rootView, imageView, infoText, radioButton);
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
