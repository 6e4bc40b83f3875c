/*
 * Holds a title and a subtitle TextView together with a root typed as plain View, so any view type
 * can serve as the root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewTextBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ViewTextBinding(
            @NonNull View rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the root exactly as it was passed to the constructor.
        return rootView;
    }
}
