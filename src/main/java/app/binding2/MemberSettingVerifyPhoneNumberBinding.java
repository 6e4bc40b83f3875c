package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torlanix.R;

/**
 * Views of the phone verify form (member_setting_verify_phone_number): the hint, the country code
 * with its drop-down icon, the phone field, and the verify button with its progress bar.
 */
public final class MemberSettingVerifyPhoneNumberBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countryCode;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final EditText phoneNumber;

    @NonNull
    public final TextView verifyButton;

    @NonNull
    public final ProgressBar progressBar;

    private MemberSettingVerifyPhoneNumberBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.subtitleText = find(rootView, R.id.subtitle_text, "subtitle_text");
        this.countryCode = find(rootView, R.id.country_code, "country_code");
        this.iconImage = find(rootView, R.id.icon_image, "icon_image");
        this.phoneNumber = find(rootView, R.id.phone_number, "phone_number");
        this.verifyButton = find(rootView, R.id.verify_button, "verify_button");
        this.progressBar = find(rootView, R.id.progress_bar, "progress_bar");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates member_setting_verify_phone_number without attaching it, then adds it to the parent
     * when asked.
     */
    @NonNull
    public static MemberSettingVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.member_setting_verify_phone_number, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static MemberSettingVerifyPhoneNumberBinding bind(@NonNull View rootView) {
        return new MemberSettingVerifyPhoneNumberBinding(rootView);
    }

    private static <T extends View> T find(View root, int id, String name) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
