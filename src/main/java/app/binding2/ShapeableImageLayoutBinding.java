/*
 * Holds the ConstraintLayout root of a layout with a loading placeholder and a Material
 * ShapeableImageView, and returns it from getRoot; it is built only through its constructor.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ShapeableImageLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View loadingPlaceholder,
            @NonNull ShapeableImageView imageView
    ) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
