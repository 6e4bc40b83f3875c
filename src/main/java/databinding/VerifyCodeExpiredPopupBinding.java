/*
 * Binds verify_code_expired_popup to its resend and cancel buttons. bind() hands the root to the
 * constructor, which resolves both buttons through find() and throws on the first missing id;
 * resend is checked before cancel. inflate() inflates the layout detached and adds it to a parent
 * only when asked and a parent is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torlanix.R;

/**
 * Views of verify_code_expired_popup: the resend-code and cancel buttons.
 */
public final class VerifyCodeExpiredPopupBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView resendVerifyCodeBtn;

    @NonNull
    public final TextView cancelBtn;

    private VerifyCodeExpiredPopupBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Both fields are typed TextView, so the layout's views must be TextViews or subclasses.
        // Any other class makes this assignment throw ClassCastException.
        this.resendVerifyCodeBtn = find(rootView, R.id.resend_verify_code_btn, "resend_verify_code_btn");
        this.cancelBtn = find(rootView, R.id.cancel_btn, "cancel_btn");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates verify_code_expired_popup without attaching it, then adds it to the parent when asked.
     */
    @NonNull
    public static VerifyCodeExpiredPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.verify_code_expired_popup, parent, false);
        // When the parent is null, the popup stays detached even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyCodeExpiredPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static VerifyCodeExpiredPopupBinding bind(@NonNull View rootView) {
        return new VerifyCodeExpiredPopupBinding(rootView);
    }

    /**
     * The message uses the name string rather than the id, so each call must pass a name that
     * matches its id.
     */
    private static <T extends View> T find(View root, int id, String name) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
