package com.torlanix.brivanor.v3.photoedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import ui.listeners.OverlayRunnable
import ui.listeners.OverlayScaleListener
import ui.listeners.OverlayScrollListener

/**
 * The crop frame of the photo edit page. It lies over the photo (targetImage): dragging moves the
 * photo and pinching zooms it (OverlayScrollListener, OverlayScaleListener), always keeping the
 * crop frame covered; outside the frame the page is dimmed. getBitmap() cuts the frame's part of
 * the photo out as it is shown.
 */
class PhotoEditorOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** The photo under the frame; PhotoEditActivity's image view, handed over once laid out. */
    lateinit var targetImage: View

    /** The overlay's size as measured when the photo was handed over. */
    var overlayWidth = 0f
    var overlayHeight = 0f

    /** The pointer (index) the drags follow: the gesture's first finger. */
    var pointerId = 0

    /** The point the drag distances are measured from: the overlay's own origin. */
    var origin = 0f

    /** The distance a finger must travel before a drag moves the photo. */
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // The crop frame, in the coordinates of the parent (the photo's coordinates too).
    private var cropTop = 0
    private var cropBottom = 0
    private var cropLeft = 0
    private var cropRight = 0

    private val scrollDetector = GestureDetector(context, OverlayScrollListener(this))
    private val scaleDetector = ScaleGestureDetector(context, OverlayScaleListener(this))

    private val dimPaint = Paint().apply { color = Color.argb(153, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    /** Sets the crop frame (parent coordinates) and redraws. */
    fun setCropBounds(top: Int, bottom: Int, left: Int, right: Int) {
        cropTop = top
        cropBottom = bottom
        cropLeft = left
        cropRight = right
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Once laid out, the activity hands over the photo and the overlay's size.
        (context as? PhotoEditActivity)?.let { post(OverlayRunnable(it, 0)) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!this::targetImage.isInitialized) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        scrollDetector.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropRight <= cropLeft || cropBottom <= cropTop) return
        // The frame in the overlay's own coordinates.
        val l = (cropLeft - left).toFloat()
        val t = (cropTop - top).toFloat()
        val r = (cropRight - left).toFloat()
        val b = (cropBottom - top).toFloat()
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, t, dimPaint)
        canvas.drawRect(0f, b, w, h, dimPaint)
        canvas.drawRect(0f, t, l, b, dimPaint)
        canvas.drawRect(r, t, w, b, dimPaint)
        canvas.drawRect(l, t, r, b, framePaint)
    }

    /** The part of the photo inside the crop frame, as shown (moved and zoomed). */
    fun getBitmap(): Bitmap {
        val width = (cropRight - cropLeft).coerceAtLeast(1)
        val height = (cropBottom - cropTop).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val image = targetImage
        canvas.translate(image.left + image.translationX - cropLeft, image.top + image.translationY - cropTop)
        canvas.scale(image.scaleX, image.scaleY, image.pivotX, image.pivotY)
        image.draw(canvas)
        return bitmap
    }

    companion object {
        /**
         * Where the zoomed photo's top-left corner now is, relative to the photo view's own
         * top-left (the zoom is around the view's pivot).
         */
        @JvmStatic
        fun currentOffset(overlay: PhotoEditorOverlay): PointF {
            val image = overlay.targetImage
            return PointF(
                image.translationX + image.pivotX * (1f - image.scaleX),
                image.translationY + image.pivotY * (1f - image.scaleY),
            )
        }

        /**
         * The lowest the photo's top edge may go (photo view coordinates): the frame's top, so
         * the frame stays covered.
         */
        @JvmStatic
        fun maxBottom(overlay: PhotoEditorOverlay): Float =
            (overlay.cropTop - overlay.targetImage.top).toFloat()

        /**
         * The highest the photo's bottom edge may go (photo view coordinates): the frame's
         * bottom.
         */
        @JvmStatic
        fun minTop(overlay: PhotoEditorOverlay): Float =
            (overlay.cropBottom - overlay.targetImage.top).toFloat()
    }
}
