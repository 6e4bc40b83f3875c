/*
 * Holds typed references to the message and the two buttons of the forgotten member card success
 * popup. inflate builds the layout and passes its root to bind, which only runs the constructor.
 * The constructor resolves each child through find, so any instance that exists has every field
 * set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torlanix.R;

/**
 * Views of bind_forgotten_member_card_success_popup: the message and the ok / cancel buttons.
 */
public final class ForgottenMemberCardSuccessBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final TextView cancelBtn;

    private ForgottenMemberCardSuccessBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Lookups run message, ok_btn, then cancel_btn, so the exception names the first absent
        // one. The name is the literal string passed here, not the resource entry name.
        this.message = find(rootView, R.id.message, "message");
        this.okBtn = find(rootView, R.id.ok_btn, "ok_btn");
        this.cancelBtn = find(rootView, R.id.cancel_btn, "cancel_btn");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates bind_forgotten_member_card_success_popup without attaching it, then adds it to the parent when asked.
     */
    @NonNull
    public static ForgottenMemberCardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent without adding the view. The call also returns the inflated root itself rather
        // than the parent, and the addView below is the only attach step.
        View root = inflater.inflate(R.layout.bind_forgotten_member_card_success_popup, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgottenMemberCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static ForgottenMemberCardSuccessBinding bind(@NonNull View rootView) {
        return new ForgottenMemberCardSuccessBinding(rootView);
    }

    /**
     * T is inferred from the field being assigned, so a child of another class under the same id
     * fails with ClassCastException in the constructor, not with the NullPointerException below.
     */
    private static <T extends View> T find(View root, int id, String name) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
