/*
 * Binds a photo editing screen: a ConstraintLayout root holding a cancel IconTextView, confirm and
 * retake TextViews, a PhotoEditorOverlay and an ImageView. inflate builds activity_photo_edit with
 * no parent and passes the root to bind. bind checks the five views in turn and throws at the
 * first missing one through missing. The field names differ from the ids they hold, so titleText
 * is the view with id photo_edit_confirm and captionText is photo_edit_retake.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.R;
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay;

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
        return rootLayout;
    }

    /** Inflates activity_photo_edit (not attached) and binds its views. */
    @NonNull
    public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes have no container to build layout
        // params from, so the code that adds the root decides its sizing.
        return bind(inflater.inflate(R.layout.activity_photo_edit, null, false));
    }

    /**
     * Binds the views of activity_photo_edit; throws NullPointerException naming the first view
     * the layout lacks.
     */
    @NonNull
    public static PhotoEditBinding bind(@NonNull View rootView) {
        // Checks run in field order: cancel, confirm, overlay, image, retake. The first absent
        // view in that order is the one named.
        IconTextView iconText = ViewBindings.findChildViewById(rootView, R.id.photo_edit_cancel);
        if (iconText == null) throw missing(rootView, R.id.photo_edit_cancel);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.photo_edit_confirm);
        if (titleText == null) throw missing(rootView, R.id.photo_edit_confirm);
        PhotoEditorOverlay overlay = ViewBindings.findChildViewById(rootView, R.id.photo_editor_overlay);
        if (overlay == null) throw missing(rootView, R.id.photo_editor_overlay);
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.photo_edit_image);
        if (imageView == null) throw missing(rootView, R.id.photo_edit_image);
        TextView captionText = ViewBindings.findChildViewById(rootView, R.id.photo_edit_retake);
        if (captionText == null) throw missing(rootView, R.id.photo_edit_retake);
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new PhotoEditBinding((ConstraintLayout) rootView, iconText, titleText, overlay, imageView, captionText);
    }

    /**
     * Builds the exception but does not throw it; callers write throw missing(...) so each failing
     * branch visibly ends there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
