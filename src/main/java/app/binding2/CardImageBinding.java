/*
 * Holds direct references to the child views of a card layout with an image, an info line and a
 * radio-style icon, so callers avoid repeated id lookups. The static bind method finds each child
 * under an existing ConstraintLayout root and passes them to the constructor. getRoot then returns
 * that same root to satisfy the ViewBinding contract.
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

public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final IconTextView radioButton;

  public CardImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImage,
      @NonNull TextView infoText, @NonNull IconTextView radioButton) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.infoText = infoText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return, reaching the
    // single throw below while id still holds the missing id; for example, if card_info is absent,
    // id equals IdResources.card_info when the block exits.
    missingId: {
      id = IdResources.card_img;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // returns null when the root is not a ViewGroup.
      ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) break missingId;

      id = IdResources.card_img_container;
      CardView cardImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardImgContainer == null) break missingId;

      id = IdResources.card_info;
      TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) break missingId;

      id = IdResources.radio_btn;
      IconTextView radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) break missingId;

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new CardImageBinding((ConstraintLayout) rootView, cardImg, cardInfo, radioBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
