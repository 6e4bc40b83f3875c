/*
 * Wraps a ConstraintLayout root with the title TextView and the GridLayout found under it. bind
 * uses a labeled block: each lookup first records its id, and a null result breaks out to one
 * shared throw that reports the id being searched at that moment.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

public final class GridTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final GridLayout gridLayout;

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

    /**
     * Binds an inflated member dashboard (its header title and the grid of entries); throws when
     * one of them is missing, naming the missing id.
     */
    @NonNull
    public static GridTextBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block by break always means a lookup failed; the only normal exit is the
        // return inside it.
        missingId: {
            id = R.id.brivanor_dashboard_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = R.id.brivanor_dashboard_grid;
            GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) break missingId;

            return new GridTextBinding((ConstraintLayout) rootView, titleText, gridLayout);
        }
        // Example: the title is found but the grid is not, so id holds the grid's id when the
        // break happens and the message names the grid.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
