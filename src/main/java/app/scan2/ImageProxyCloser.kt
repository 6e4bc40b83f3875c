/*
 * onComplete runs after success, failure and cancellation alike, so the frame held in imageProxy
 * is released on every outcome.
 */
package app.scan2

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// 在 ML Kit 检测完成后关闭相机帧。
internal class ImageProxyCloser<T>(val imageProxy: ImageProxy) :
    OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        imageProxy.close()
    }
}
