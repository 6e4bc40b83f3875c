/*
 * Holds the ConstraintLayout root of a row built from two TextViews and an IconTextView, and
 * returns it from getRoot; it is built only through its constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class TextIconTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public TextIconTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView priceLabelText,
            @NonNull IconTextView copyIconText,
            @NonNull TextView priceReferenceText
    ) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
