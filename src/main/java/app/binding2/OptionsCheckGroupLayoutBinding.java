/*
 * Collects the fifteen child views of the options check group layout under one root. bind only
 * runs the private constructor. The constructor looks up each child with find in declaration order
 * and throws on the first that is absent, so a returned binding always has every field set. The
 * class offers only bind, so callers first inflate the layout into its root and then bind that
 * root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;

/**
 * Views of options_check_group_layout (OptionsCheckGroup): the terms/privacy row with its text and
 * alert, the "agree all" rows, and the push / email / SMS rows, each with a check icon. The root is
 * the OptionsCheckGroup the layout is inflated into.
 */
public final class OptionsCheckGroupLayoutBinding implements ViewBinding {
    /**
     * A plain View with no cast, so bind accepts any root that contains the fifteen required
     * children.
     */
    @NonNull public final View rootView;
    @NonNull public final View agreeTermsPrivacyLayout;
    @NonNull public final IconTextView agreeTermsPrivacyIcon;
    @NonNull public final TextView agreeTermsPrivacyText;
    @NonNull public final TextView agreeTermsPrivacyAlert;
    @NonNull public final View agreeAllLayout;
    @NonNull public final IconTextView agreeAllIcon;
    @NonNull public final View agreeAllNotifyLayout;
    @NonNull public final IconTextView agreeAllNotifyIcon;
    /**
     * A ConstraintLayout Group: changing its visibility applies to every view listed in its
     * referenced ids, so one call shows or hides that set together.
     */
    @NonNull public final Group agreeNotifySplitGroup;
    @NonNull public final View agreePushLayout;
    @NonNull public final IconTextView agreePushIcon;
    @NonNull public final View agreeEmailLayout;
    @NonNull public final IconTextView agreeEmailIcon;
    @NonNull public final View agreeSmsLayout;
    @NonNull public final IconTextView agreeSmsIcon;

    /**
     * Lookups follow field order and stop at the first absent view. For example, with both
     * agree_all_icon and agree_sms_icon missing, the exception names agree_all_icon and
     * agree_sms_icon is never looked up.
     */
    private OptionsCheckGroupLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.agreeTermsPrivacyLayout = find(rootView, R.id.agree_terms_privacy_layout, "agree_terms_privacy_layout");
        this.agreeTermsPrivacyIcon = find(rootView, R.id.agree_terms_privacy_icon, "agree_terms_privacy_icon");
        this.agreeTermsPrivacyText = find(rootView, R.id.agree_terms_privacy_text, "agree_terms_privacy_text");
        this.agreeTermsPrivacyAlert = find(rootView, R.id.agree_terms_privacy_alert, "agree_terms_privacy_alert");
        this.agreeAllLayout = find(rootView, R.id.agree_all_layout, "agree_all_layout");
        this.agreeAllIcon = find(rootView, R.id.agree_all_icon, "agree_all_icon");
        this.agreeAllNotifyLayout = find(rootView, R.id.agree_all_notify_layout, "agree_all_notify_layout");
        this.agreeAllNotifyIcon = find(rootView, R.id.agree_all_notify_icon, "agree_all_notify_icon");
        this.agreeNotifySplitGroup = find(rootView, R.id.agree_notify_split_group, "agree_notify_split_group");
        this.agreePushLayout = find(rootView, R.id.agree_push_layout, "agree_push_layout");
        this.agreePushIcon = find(rootView, R.id.agree_push_icon, "agree_push_icon");
        this.agreeEmailLayout = find(rootView, R.id.agree_email_layout, "agree_email_layout");
        this.agreeEmailIcon = find(rootView, R.id.agree_email_icon, "agree_email_icon");
        this.agreeSmsLayout = find(rootView, R.id.agree_sms_layout, "agree_sms_layout");
        this.agreeSmsIcon = find(rootView, R.id.agree_sms_icon, "agree_sms_icon");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static OptionsCheckGroupLayoutBinding bind(@NonNull View rootView) {
        return new OptionsCheckGroupLayoutBinding(rootView);
    }

    /**
     * findViewById also matches the root itself, and T is fixed by the field being assigned. A
     * view of the wrong class therefore surfaces as ClassCastException in the constructor, not as
     * the NullPointerException below.
     */
    private static <T extends View> T find(View root, int id, String name) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
