/*
 * Binds the bottom-right bubble hint layout: inflate builds the view tree without attaching it,
 * bind looks up the message TextView and throws NullPointerException when it is absent, and the
 * binding keeps the root, cast to LinearLayout, beside that TextView.
 */
package databinding;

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
 * Binding for the bottom-right bubble hint: a bubble holding one message line.
 */
public final class BubbleHintBottomRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomRightBubbleHintMessage;

  private BubbleHintBottomRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomRightBubbleHintMessage) {
    this.rootView = rootView;
    this.bottomRightBubbleHintMessage = bottomRightBubbleHintMessage;
  }

  @NonNull
  public static BubbleHintBottomRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply the root's layout params; attaching happens
    // below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bubble_hint_bottom_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails naming the message view when the layout lacks it.
   */
  @NonNull
  public static BubbleHintBottomRightBinding bind(@NonNull View rootView) {
    int id = R.id.bottom_right_bubble_hint_message;
    // findChildViewById looks among the root's children for the id; null means the layout lacks
    // the message view.
    TextView bottomRightBubbleHintMessage = ViewBindings.findChildViewById(rootView, id);
    if (bottomRightBubbleHintMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BubbleHintBottomRightBinding((LinearLayout) rootView, bottomRightBubbleHintMessage);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
