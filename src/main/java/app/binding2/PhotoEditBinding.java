package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay;

/**
 * Binding for a photo edit screen. It exposes an IconTextView, a title, the PhotoEditorOverlay,
 * the image being edited and a caption, all under a ConstraintLayout root.
 */
public final class PhotoEditBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IconTextView iconText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final PhotoEditorOverlay photoEditorOverlay;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView captionText;

    /**
     * Assigns each argument to the field of the same name and does nothing else. The overlay and
     * the image view are separate views, so code that edits the picture must update both.
     */
    public PhotoEditBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull IconTextView iconText,
            @NonNull TextView titleText,
            @NonNull PhotoEditorOverlay photoEditorOverlay,
            @NonNull ImageView imageView,
            @NonNull TextView captionText
    ) {
        this.rootLayout = rootLayout;
        this.iconText = iconText;
        this.titleText = titleText;
        this.photoEditorOverlay = photoEditorOverlay;
        this.imageView = imageView;
        this.captionText = captionText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The root returned here is the ConstraintLayout, not the overlay or the image view.
        return rootLayout;
    }
}
