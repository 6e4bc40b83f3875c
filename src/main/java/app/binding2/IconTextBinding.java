package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Binding for an IconTextView and a title TextView under a ConstraintLayout root.
 */
public final class IconTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IconTextView iconView;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the three views as given. The icon is an IconTextView, so it is set as text rather
     * than as a drawable.
     */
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
}
