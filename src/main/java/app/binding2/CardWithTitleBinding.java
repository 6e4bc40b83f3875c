/*
 * Binds the child views of a titled card layout: a code text, an image, a title text and a
 * radio-style icon under a ConstraintLayout root. The bind method looks the children up one by
 * one, and the first one that is absent turns into a NullPointerException naming that id;
 * otherwise all of them go to the constructor. The resulting object is a set of final references,
 * and getRoot returns the same root that was passed in.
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

public final class CardWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardCode;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final IconTextView radioBtn;

  public CardWithTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardCode,
      @NonNull ImageView cardImg, @NonNull TextView cardTitle, @NonNull IconTextView radioBtn) {
    this.rootView = rootView;
    this.cardCode = cardCode;
    this.cardImg = cardImg;
    this.cardTitle = cardTitle;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWithTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A null result at any step jumps to the code after this block, and the id variable is left
    // holding the id that was not found, for example IdResources.card_title when the title is
    // absent.
    missingId: {
      id = IdResources.card_code;
      // findChildViewById checks the root's descendants through its direct children, so a root
      // that is not a ViewGroup yields null for every id here.
      TextView cardCode = ViewBindings.findChildViewById(rootView, id);
      if (cardCode == null) break missingId;

      id = IdResources.card_img;
      ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) break missingId;

      id = IdResources.card_img_container;
      CardView cardImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardImgContainer == null) break missingId;

      id = IdResources.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) break missingId;

      id = IdResources.radio_btn;
      IconTextView radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) break missingId;

      // The root is cast to ConstraintLayout, so binding a view of another type fails with
      // ClassCastException rather than the NullPointerException below.
      return new CardWithTitleBinding((ConstraintLayout) rootView, cardCode, cardImg, cardTitle,
          radioBtn);
    }
    // Reached only through a break; the resource name gives a readable id in the exception text
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
