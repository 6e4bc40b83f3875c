/*
 * Holds the views of a layout whose root is a ConstraintLayout: a title, a subtitle, a tag text
 * and an action button. It is built only through the constructor, from views the caller has
 * already found.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView tagText;

    /**
     * Each view is stored as given, with no lookup or check, so the caller must keep the views
     * matching the inflated layout.
     */
    public ButtonTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull Button actionButton,
            @NonNull TextView tagText
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.tagText = tagText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The ConstraintLayout is the view to attach to a parent or pass to setContentView.
        return rootLayout;
    }
}
