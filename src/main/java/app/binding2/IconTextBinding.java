/*
 * Wraps a ConstraintLayout row that shows an IconTextView and a title TextView. bind finds both
 * under the root and records each id before its lookup, so the single throw after the labeled
 * block can name the view that came back null. The constructor stores the views without checks.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

import com.torlanix.base.views.custom.IconTextView;

public final class IconTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IconTextView iconView;

    @NonNull
    public final TextView titleText;

    public IconTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull IconTextView iconView,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Binds an inflated brivanor_member_line_binding_hint_item row; throws when the icon or the
     * title is missing, naming the missing id.
     */
    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is icon, then text, so when both are missing the message names the icon's
        // id.
        missingId: {
            id = R.id.brivanor_member_line_binding_hint_icon;
            IconTextView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) break missingId;

            id = R.id.brivanor_member_line_binding_hint_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            // The cast to ConstraintLayout is unchecked and throws ClassCastException for any
            // other root type.
            return new IconTextBinding((ConstraintLayout) rootView, iconView, titleText);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
