/*
 * Binds the member card manager screen: a ConstraintLayout root whose only required child is a
 * ProgressBar with id progress_bar. inflate builds the layout with no parent and hands the root to
 * bind, which looks the bar up and wraps both.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

public final class ProgressLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ProgressBar progressBar
    ) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates the member card manager page (activity_member_card_manager) and binds it. */
    @NonNull
    public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater makes no layout params for the root, so the code that later
        // adds it decides its size.
        return bind(inflater.inflate(R.layout.activity_member_card_manager, null, false));
    }

    /** Throws NullPointerException naming the missing view when the layout lacks it. */
    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View rootView) {
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progress_bar");
        }
        // Throws ClassCastException when the root is not a ConstraintLayout.
        return new ProgressLayoutBinding((ConstraintLayout) rootView, progressBar);
    }
}
