/*
 * Gives typed access to the six required children of the bind card page, plus its ConstraintLayout
 * root. Either inflate overload parses fragment_bind_card and hands the root to bind. bind checks
 * every child in a fixed order and calls the public constructor only when all are found. The
 * constructor does no checks itself, so code that calls it directly must supply the matching
 * views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

/**
 * Binding for the bind-member-card page: description, card code field with its warning, the
 * container of custom member info fields, the forgotten-code link and the confirm button.
 */
public final class FragmentBindCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bindMemberCardDescription;

  @NonNull
  public final TextView cardCodeFieldWarning;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView forgetMemberCardCode;

  @NonNull
  public final EditText memberCardCodeField;

  @NonNull
  public final LinearLayout memberInfoContainer;

  public FragmentBindCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindMemberCardDescription, @NonNull TextView cardCodeFieldWarning,
      @NonNull Button confirmBtn, @NonNull TextView forgetMemberCardCode,
      @NonNull EditText memberCardCodeField, @NonNull LinearLayout memberInfoContainer) {
    this.rootView = rootView;
    this.bindMemberCardDescription = bindMemberCardDescription;
    this.cardCodeFieldWarning = cardCodeFieldWarning;
    this.confirmBtn = confirmBtn;
    this.forgetMemberCardCode = forgetMemberCardCode;
    this.memberCardCodeField = memberCardCodeField;
    this.memberInfoContainer = memberInfoContainer;
  }

  @NonNull
  public static FragmentBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root; with true it
    // would return the parent, and bind would then search the parent. The parent only supplies
    // layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_bind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in order and fails on the first one that is absent, naming it.
   */
  @NonNull
  public static FragmentBindCardBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so after any break it still identifies the
    // view that was absent.
    int id;
    // The labelled block gives the six checks a single exit: each break skips the remaining
    // lookups and the constructor call and falls through to the throw.
    missingId: {
      id = R.id.bind_member_card_description;
      TextView bindMemberCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (bindMemberCardDescription == null) {
        break missingId;
      }

      id = R.id.card_code_field_warning;
      TextView cardCodeFieldWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeFieldWarning == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.forget_member_card_code;
      TextView forgetMemberCardCode = ViewBindings.findChildViewById(rootView, id);
      if (forgetMemberCardCode == null) {
        break missingId;
      }

      id = R.id.member_card_code_field;
      EditText memberCardCodeField = ViewBindings.findChildViewById(rootView, id);
      if (memberCardCodeField == null) {
        break missingId;
      }

      id = R.id.member_info_container;
      LinearLayout memberInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast assumes the layout's top
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentBindCardBinding((ConstraintLayout) rootView, bindMemberCardDescription,
          cardCodeFieldWarning, confirmBtn, forgetMemberCardCode, memberCardCodeField,
          memberInfoContainer);
    }
    // getResourceName returns the full package:type/entry form. For example, when the button is
    // absent the message ends in :id/confirm_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
