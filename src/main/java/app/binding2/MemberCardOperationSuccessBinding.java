/*
 * Keeps typed references to the title, message and two buttons of the operation success dialog
 * layout. inflate builds the layout unattached and passes its root to bind. bind runs the
 * constructor, which resolves each child through find and stops at the first absent one, so a
 * returned binding has every field set.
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
 * Views of member_card_operation_success_dialog: title, message and the ok / cancel buttons.
 */
public final class MemberCardOperationSuccessBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final TextView cancelBtn;

    private MemberCardOperationSuccessBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Lookups run title, message, ok_btn, then cancel_btn. The exception carries the literal
        // name given here, e.g. ok_btn, not the full resource name.
        this.title = find(rootView, R.id.title, "title");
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
     * Inflates member_card_operation_success_dialog without attaching it, then adds it to the parent when asked.
     */
    @NonNull
    public static MemberCardOperationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.member_card_operation_success_dialog, parent, false);
        // Because parent is checked for null, asking to attach without a parent yields an
        // unattached root instead of a failure.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberCardOperationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static MemberCardOperationSuccessBinding bind(@NonNull View rootView) {
        return new MemberCardOperationSuccessBinding(rootView);
    }

    /**
     * T is inferred from the target field, so a child of another class under the same id fails
     * with ClassCastException in the constructor, not with the NullPointerException below.
     */
    private static <T extends View> T find(View root, int id, String name) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
