/*
 * Holds the ConstraintLayout root of an image layout and returns it from getRoot; it is built only
 * through its constructor, which takes the root, a spacer view and an ImageView.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View spaceView,
            @NonNull ImageView imageView
    ) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
