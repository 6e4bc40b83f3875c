/*
 * Binds fragment_forget_member_card: the private constructor looks up the phone hint, the member
 * info container and the send-code button through find, which throws NullPointerException with the
 * view's name when a lookup misses. bind therefore returns a binding with all three views set or
 * throws. inflate builds the layout unattached and passes its root to bind.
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
import com.torlanix.R;

/**
 * Views of fragment_forget_member_card: the phone hint, the custom member info rows and the send-code button.
 */
public final class FragmentForgetMemberCardBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView cellphone;

    @NonNull
    public final LinearLayout memberInfoContainer;

    @NonNull
    public final TextView sendVerifyCode;

    private FragmentForgetMemberCardBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Lookups run in field order, so the first missing view is the one named in the exception.
        this.cellphone = find(rootView, R.id.cellphone, "cellphone");
        this.memberInfoContainer = find(rootView, R.id.member_info_container, "member_info_container");
        this.sendVerifyCode = find(rootView, R.id.send_verify_code, "send_verify_code");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_forget_member_card without attaching it, then adds it to the parent when asked.
     */
    @NonNull
    public static FragmentForgetMemberCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forget_member_card, parent, false);
        // A null parent skips attaching even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgetMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static FragmentForgetMemberCardBinding bind(@NonNull View rootView) {
        return new FragmentForgetMemberCardBinding(rootView);
    }

    private static <T extends View> T find(View root, int id, String name) {
        // T is inferred from the assigned field, so a view of another type fails with
        // ClassCastException at that assignment, not here.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
