/*
 * Holds the ConstraintLayout root of a layout with three TextViews and returns it from getRoot;
 * the only way to build it is the constructor, which takes the root first.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ThreeTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText
    ) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
