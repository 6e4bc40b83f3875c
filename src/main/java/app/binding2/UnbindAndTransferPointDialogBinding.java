/*
 * Holds direct references to the four child views of the unbind-and-transfer dialog layout. Either
 * inflate overload builds the tree and calls bind, whose private constructor resolves each view
 * through find. A binding that is returned never has a null field, and getRoot gives back the root
 * as a plain View.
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
 * Views of unbind_and_transfer_point_dialog: the message and the unbind, unbind-and-transfer and cancel buttons.
 */
public final class UnbindAndTransferPointDialogBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView unbindBtn;

    @NonNull
    public final TextView unbindAndTransferBtn;

    @NonNull
    public final TextView cancelBtn;

    /**
     * Views are resolved in field order: message, unbind, unbind-and-transfer, then cancel. The
     * first one missing aborts construction before any binding is returned.
     */
    private UnbindAndTransferPointDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.message = find(rootView, R.id.message, "message");
        this.unbindBtn = find(rootView, R.id.unbind_btn, "unbind_btn");
        this.unbindAndTransferBtn = find(rootView, R.id.unbind_and_transfer_btn, "unbind_and_transfer_btn");
        this.cancelBtn = find(rootView, R.id.cancel_btn, "cancel_btn");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates unbind_and_transfer_point_dialog without attaching it, then adds it to the parent when asked.
     */
    @NonNull
    public static UnbindAndTransferPointDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. attachToRoot stays
        // false so that the explicit addView below is the only attach.
        View root = inflater.inflate(R.layout.unbind_and_transfer_point_dialog, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnbindAndTransferPointDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the dialog root is left detached with no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static UnbindAndTransferPointDialogBinding bind(@NonNull View rootView) {
        return new UnbindAndTransferPointDialogBinding(rootView);
    }

    private static <T extends View> T find(View root, int id, String name) {
        // The element type is inferred from the field being assigned. A view of another class
        // therefore fails with ClassCastException in the constructor, not here.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
