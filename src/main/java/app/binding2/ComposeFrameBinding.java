/*
 * Wraps the FrameLayout root of a layout that hosts a ComposeView and returns it from getRoot; it
 * is built only through its constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    public ComposeFrameBinding(@NonNull FrameLayout rootFrame, @NonNull ComposeView composeView) {
        this.rootFrame = rootFrame;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootFrame;
    }
}
