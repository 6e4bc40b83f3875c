/*
 * Holds direct references to the views of the verify-code layout, so callers need no lookups of
 * their own. Both inflate overloads build the view tree and pass its root to bind, which runs the
 * private constructor. The constructor resolves each of the twelve child fields once through find,
 * so a binding that is returned has none of them null. getRoot hands back the inflated root as a
 * plain View.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torlanix.R;

/**
 * Views of the forgotten member card verify-code page: the phone hint, the code field with its warning, the countdowns, the resend / voice / not-received actions and the next-step button.
 */
public final class QuaneLorVerifyCodeBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView cellphone;

    @NonNull
    public final EditText verifyCodeField;

    @NonNull
    public final TextView verifyCodeFieldWarning;

    @NonNull
    public final TextView verifyCodeCountdownTimer;

    @NonNull
    public final TextView smsCountdownTimer;

    @NonNull
    public final TextView resendVerifyCodeBtn;

    @NonNull
    public final TextView verifyCodeByVoiceBtn;

    @NonNull
    public final TextView smsNotReceiveBtn;

    @NonNull
    public final View moreVerifyCodeActionLayout;

    @NonNull
    public final TextView allVerifyDisable;

    @NonNull
    public final TextView nextStepBtn;

    @NonNull
    public final TextView limitHint;

    /**
     * Views are resolved in field order. When several are missing, the exception names the first
     * one in this list, and no half-filled binding is ever returned.
     */
    private QuaneLorVerifyCodeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.cellphone = find(rootView, R.id.cellphone, "cellphone");
        this.verifyCodeField = find(rootView, R.id.verify_code_field, "verify_code_field");
        this.verifyCodeFieldWarning = find(rootView, R.id.verify_code_field_warning, "verify_code_field_warning");
        this.verifyCodeCountdownTimer = find(rootView, R.id.verify_code_countdown_timer, "verify_code_countdown_timer");
        this.smsCountdownTimer = find(rootView, R.id.sms_countdown_timer, "sms_countdown_timer");
        this.resendVerifyCodeBtn = find(rootView, R.id.resend_verify_code_btn, "resend_verify_code_btn");
        this.verifyCodeByVoiceBtn = find(rootView, R.id.verify_code_by_voice_btn, "verify_code_by_voice_btn");
        this.smsNotReceiveBtn = find(rootView, R.id.sms_not_receive_btn, "sms_not_receive_btn");
        this.moreVerifyCodeActionLayout = find(rootView, R.id.more_verify_code_action_layout, "more_verify_code_action_layout");
        this.allVerifyDisable = find(rootView, R.id.all_verify_disable, "all_verify_disable");
        this.nextStepBtn = find(rootView, R.id.next_step_btn, "next_step_btn");
        this.limitHint = find(rootView, R.id.limit_hint, "limit_hint");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_forget_member_card_verify_code without attaching it, then adds it to the parent when asked.
     */
    @NonNull
    public static QuaneLorVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater give the root layout params
        // from that parent without adding it yet. Adding is done separately below, so the root is
        // never added twice.
        View root = inflater.inflate(R.layout.fragment_forget_member_card_verify_code, parent, false);
        // A null parent with attachToParent true skips the attach without failing, and the binding
        // is still built.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuaneLorVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // a caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static QuaneLorVerifyCodeBinding bind(@NonNull View rootView) {
        return new QuaneLorVerifyCodeBinding(rootView);
    }

    private static <T extends View> T find(View root, int id, String name) {
        // The generic return type lets each field take the result without a cast here. A view
        // whose class differs from the field's type therefore fails with ClassCastException at the
        // assignment in the constructor.
        T view = root.findViewById(id);
        if (view == null) {
            // The message uses the resource entry name passed in rather than the numeric id. For
            // example, a layout without limit_hint fails with "Missing required view with ID:
            // limit_hint".
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
