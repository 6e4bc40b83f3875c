/*
 * Holds the views of a form row laid out in a ConstraintLayout: title, subtitle, hint and error
 * texts, an icon, an EditText for input and a ProgressBar. It is built only through the
 * constructor, so the caller finds each view and passes it in, and getRoot returns the
 * ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditTextFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ProgressBar progressBar;

    public EditTextFormBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull TextView subtitleText,
            @NonNull EditText inputEdit,
            @NonNull TextView hintText,
            @NonNull TextView errorText,
            @NonNull ProgressBar progressBar
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.inputEdit = inputEdit;
        this.hintText = hintText;
        this.errorText = errorText;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
