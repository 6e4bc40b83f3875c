/*
 * Resolves the title, message and two buttons of the custom popup layout and bundles them with its
 * LinearLayout root. bind looks each child up directly with findViewById and throws on the first
 * absent one. Only then does it call the public constructor, which stores what it is given without
 * checks.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

/**
 * Views of member_zone_normal_custom_popup: title, message and the negative / positive buttons
 * under a vertical LinearLayout root.
 */
public final class NormalCustomPopupBinding implements ViewBinding {
    /**
     * Held as LinearLayout because bind casts the root to it; getRoot returns the same object
     * widened to View.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button negativeBtn;

    @NonNull
    public final Button positiveBtn;

    public NormalCustomPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView message, @NonNull Button negativeBtn, @NonNull Button positiveBtn) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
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
    public static NormalCustomPopupBinding bind(@NonNull View rootView) {
        // View.findViewById also checks the root itself, not only its descendants. Its result is
        // cast to the local's type on assignment, so a view of another class under this id throws
        // ClassCastException rather than the NullPointerException below.
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: title");
        }
        TextView message = rootView.findViewById(R.id.message);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: message");
        }
        Button negativeBtn = rootView.findViewById(R.id.negative_btn);
        if (negativeBtn == null) {
            throw new NullPointerException("Missing required view with ID: negative_btn");
        }
        Button positiveBtn = rootView.findViewById(R.id.positive_btn);
        if (positiveBtn == null) {
            throw new NullPointerException("Missing required view with ID: positive_btn");
        }
        // Reached only when all four lookups succeeded. The messages above use fixed names such as
        // negative_btn instead of resolving resource names.
        return new NormalCustomPopupBinding((LinearLayout) rootView, title, message, negativeBtn, positiveBtn);
    }
}
