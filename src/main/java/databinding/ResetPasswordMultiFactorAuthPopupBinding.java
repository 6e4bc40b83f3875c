/*
 * Binds the reset-password multi-factor popup layout to thirteen child views. bind() passes the
 * root straight to the private constructor, which resolves each field through the generic find()
 * helper. The first missing id throws from the constructor, and no binding is created. Both
 * inflate overloads inflate the layout detached, add it to a parent only when asked and one is
 * given, and then call bind().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.torlanix.R;

/**
 * Views of reset_password_multi_factor_auth_popup: the birthday, e-mail and ID-number inputs with
 * their groups (shown per required field) and warnings (shown while the input is blank), the disclaimer, the submit and the close buttons.
 */
public final class ResetPasswordMultiFactorAuthPopupBinding implements ViewBinding {
    /**
     * Public and also returned by getRoot(), so callers can reach the root either way.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final EditText birthdayField;

    @NonNull
    public final View birthdayClickField;

    @NonNull
    public final TextView birthdayWarning;

    @NonNull
    public final Group birthdayGroup;

    @NonNull
    public final EditText emailField;

    @NonNull
    public final Group emailGroup;

    @NonNull
    public final TextView emailWarning;

    @NonNull
    public final EditText idNumberField;

    @NonNull
    public final Group idNumberGroup;

    @NonNull
    public final TextView idNumberWarning;

    @NonNull
    public final TextView disclaimer;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final View close;

    private ResetPasswordMultiFactorAuthPopupBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The assignment order decides which missing view gets reported. The birthday views are
        // checked first, then e-mail, ID number, disclaimer, submit and close. Within the birthday
        // views, birthday_group is checked before birthday_warning.
        this.birthdayField = find(rootView, R.id.birthday_field, "birthday_field");
        this.birthdayClickField = find(rootView, R.id.birthday_click_field, "birthday_click_field");
        this.birthdayGroup = find(rootView, R.id.birthday_group, "birthday_group");
        this.birthdayWarning = find(rootView, R.id.birthday_warning, "birthday_warning");
        this.emailField = find(rootView, R.id.email_field, "email_field");
        this.emailGroup = find(rootView, R.id.email_group, "email_group");
        this.emailWarning = find(rootView, R.id.email_warning, "email_warning");
        this.idNumberField = find(rootView, R.id.id_number_field, "id_number_field");
        this.idNumberGroup = find(rootView, R.id.id_number_group, "id_number_group");
        this.idNumberWarning = find(rootView, R.id.id_number_warning, "id_number_warning");
        this.disclaimer = find(rootView, R.id.disclaimer, "disclaimer");
        this.submitBtn = find(rootView, R.id.submit_btn, "submit_btn");
        this.close = find(rootView, R.id.close, "close");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates reset_password_multi_factor_auth_popup without attaching it, then adds it to the
     * parent when asked.
     */
    @NonNull
    public static ResetPasswordMultiFactorAuthPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reset_password_multi_factor_auth_popup, parent, false);
        // When the parent is null, addView is skipped even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetPasswordMultiFactorAuthPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the popup is returned detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static ResetPasswordMultiFactorAuthPopupBinding bind(@NonNull View rootView) {
        // Any NullPointerException from find() propagates out of this call unchanged.
        return new ResetPasswordMultiFactorAuthPopupBinding(rootView);
    }

    /**
     * T is inferred from the field being assigned. A view whose real class does not fit that field
     * therefore fails with ClassCastException at the assignment in the constructor, not inside
     * this method. The name argument is the text the message shows, so it must stay in step with
     * the id.
     */
    private static <T extends View> T find(View root, int id, String name) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
