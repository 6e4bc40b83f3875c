package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.scan.ScannerOverlayView;

/**
 * Binding for a scanner screen. It exposes a CameraX PreviewView, a ScannerOverlayView drawn with
 * it and a ProgressBar.
 */
public final class ScannerPreviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ScannerOverlayView scannerOverlay;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only assigns fields. The camera preview is not started here; the caller must bind a camera
     * use case to previewView.
     */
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
}
