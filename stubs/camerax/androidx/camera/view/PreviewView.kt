// Stand-in for androidx.camera.view.PreviewView (CameraX camera-view, not served): a FrameLayout
// whose surface provider hands a Surface to the Preview; with no camera bound nothing is drawn.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @Volatile
    var lastSurface: android.view.Surface? = null
        private set

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { surface -> lastSurface = surface }
}
