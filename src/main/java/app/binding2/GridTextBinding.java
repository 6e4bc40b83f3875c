package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a title and an androidx GridLayout under a ConstraintLayout root.
 */
public final class GridTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final GridLayout gridLayout;

    /**
     * Stores the views. gridLayout is the androidx GridLayout, not android.widget.GridLayout, so
     * its layout params come from that library.
     */
    public GridTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull GridLayout gridLayout
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.gridLayout = gridLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
