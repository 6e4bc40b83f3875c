/*
 * Holds a ConstraintLayout root with a label TextView and a value TextView, built only through its
 * constructor from views the caller has already found.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelPairBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    /**
     * Nothing is looked up or null-checked here; the views are kept exactly as passed.
     */
    public LabelPairBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView labelText,
            @NonNull TextView valueText
    ) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
