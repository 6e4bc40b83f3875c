/*
 * Binds the barcode scanner screen: a ConstraintLayout root holding a camera PreviewView, a
 * ScannerOverlayView and a ProgressBar. inflate builds barcode_scanner_activity_layout without a
 * parent and passes the root to bind. bind finds the three views by id, throws at the first one
 * missing with the bare id name in the message, and wraps them with the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;
import com.torlanix.scan.ScannerOverlayView;

public final class ScannerPreviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ScannerOverlayView scannerOverlay;

    @NonNull
    public final ProgressBar progressBar;

    public ScannerPreviewBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull PreviewView previewView,
            @NonNull ScannerOverlayView scannerOverlay,
            @NonNull ProgressBar progressBar
    ) {
        this.rootLayout = rootLayout;
        this.previewView = previewView;
        this.scannerOverlay = scannerOverlay;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates barcode_scanner_activity_layout without a parent, for setContentView.
     */
    @NonNull
    public static ScannerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached and the root gets no layout params until it is
        // added somewhere.
        return bind(inflater.inflate(R.layout.barcode_scanner_activity_layout, null, false));
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static ScannerPreviewBinding bind(@NonNull View rootView) {
        // The PreviewView sits under id camera_preview, a name that differs from the field. The
        // order preview, overlay, progress bar decides which id a failure names.
        PreviewView previewView = rootView.findViewById(R.id.camera_preview);
        if (previewView == null) {
            throw new NullPointerException("Missing required view with ID: camera_preview");
        }
        ScannerOverlayView scannerOverlay = rootView.findViewById(R.id.scanner_overlay);
        if (scannerOverlay == null) {
            throw new NullPointerException("Missing required view with ID: scanner_overlay");
        }
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progress_bar");
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ScannerPreviewBinding((ConstraintLayout) rootView, previewView, scannerOverlay, progressBar);
    }
}
